/*
 * Builds binary-field elliptic curves from a table selected by an integer curve index: the index
 * picks the field degree and reduction exponents passed to the superclass, the coefficients a and
 * b, the order, the cofactor, the field-element class and the point class. The index is fixed at
 * construction and every overriding method switches on it, so points made through createRawPoint
 * and elements made through fromBigInteger are chosen by the same index as their curve. The
 * constructor builds one point at infinity per curve, which getInfinity hands out, and sets coord
 * to the single coordinate system that supportsCoordinateSystem accepts.
 */
package unnamed;

import java.math.BigInteger;

public final class SecTCurve extends AbstractF2m {
   /**
    * Selects every per-curve branch below; it is assigned before the coefficient switch because
    * fromBigInteger, which that switch calls, reads it.
    */
   public final int curveIndex;
   /**
    * Point at infinity for this curve, created once in the constructor with null coordinates and
    * returned by getInfinity on every call.
    */
   public final SecTPoint infinity;

   /**
    * Indices 1 to 16 are explicit cases; 0 and any other value take the default branch, which uses
    * the same field parameters as index 1 and tags the infinity point with index 0.
    */
   public SecTCurve(int curveIndex) {
      // Java allows no statement before the super call, so the parameter table is looked up once
      // per argument; each lookup allocates a fresh array, and element 0 is the field degree while
      // elements 1 to 3 are the exponents.
      super(parameters(curveIndex)[0], parameters(curveIndex)[1], parameters(curveIndex)[2], parameters(curveIndex)[3]);
      this.curveIndex = curveIndex;
      // Each branch sets the same inherited fields in the same order, infinity first, then a and b
      // through fromBigInteger, then order and cofactor, and coord last; every branch returns, so
      // only one runs.
      switch(curveIndex) {
         case 1:
            this.infinity = new SecTPoint(this, null, null, false, 1);
            this.a = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            // Cofactor 2 is used by every branch except 9, 11, 12, 14 and 16, which use 4.
            this.cofactor = BigInteger.valueOf(2L);
            // Coordinate system 6 is the only one supportsCoordinateSystem accepts, so every
            // branch stores this same value.
            this.coord = 6;
            return;
         case 2:
            this.infinity = new SecTPoint(this, null, null, false, 2);
            this.a = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 3:
            this.infinity = new SecTPoint(this, null, null, false, 3);
            this.a = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 4:
            this.infinity = new SecTPoint(this, null, null, false, 4);
            // The chained assignment gives a and b the same element, built from 1; this is one of
            // the indices isKoblitz reports as true.
            this.b = this.a = this.fromBigInteger(BigInteger.valueOf(1L));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 5:
            this.infinity = new SecTPoint(this, null, null, false, 5);
            this.a = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 6:
            this.infinity = new SecTPoint(this, null, null, false, 6);
            // Only b is decoded from hex here while a is the element built from 1; indices 10, 13
            // and 15 follow the same pattern.
            this.a = this.fromBigInteger(BigInteger.valueOf(1L));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 7:
            this.infinity = new SecTPoint(this, null, null, false, 7);
            this.a = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 8:
            this.infinity = new SecTPoint(this, null, null, false, 8);
            this.a = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 9:
            this.infinity = new SecTPoint(this, null, null, false, 9);
            // Indices 9, 11, 12, 14 and 16 all use a = 0, b = 1 and cofactor 4, and isKoblitz
            // returns true for each of them.
            this.a = this.fromBigInteger(BigInteger.valueOf(0L));
            this.b = this.fromBigInteger(BigInteger.valueOf(1L));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(4L);
            this.coord = 6;
            return;
         case 10:
            this.infinity = new SecTPoint(this, null, null, false, 10);
            this.a = this.fromBigInteger(BigInteger.valueOf(1L));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 11:
            this.infinity = new SecTPoint(this, null, null, false, 11);
            this.a = this.fromBigInteger(BigInteger.valueOf(0L));
            this.b = this.fromBigInteger(BigInteger.valueOf(1L));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(4L);
            this.coord = 6;
            return;
         case 12:
            this.infinity = new SecTPoint(this, null, null, false, 12);
            this.a = this.fromBigInteger(BigInteger.valueOf(0L));
            this.b = this.fromBigInteger(BigInteger.valueOf(1L));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(4L);
            this.coord = 6;
            return;
         case 13:
            this.infinity = new SecTPoint(this, null, null, false, 13);
            this.a = this.fromBigInteger(BigInteger.valueOf(1L));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 14:
            this.infinity = new SecTPoint(this, null, null, false, 14);
            this.a = this.fromBigInteger(BigInteger.valueOf(0L));
            this.b = this.fromBigInteger(BigInteger.valueOf(1L));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(4L);
            this.coord = 6;
            return;
         case 15:
            this.infinity = new SecTPoint(this, null, null, false, 15);
            this.a = this.fromBigInteger(BigInteger.valueOf(1L));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
            return;
         case 16:
            this.infinity = new SecTPoint(this, null, null, false, 16);
            this.a = this.fromBigInteger(BigInteger.valueOf(0L));
            this.b = this.fromBigInteger(BigInteger.valueOf(1L));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(4L);
            this.coord = 6;
            return;
         default:
            // Reached for index 0 and any index outside 1 to 16; the infinity point is tagged 0
            // whatever index was requested.
            this.infinity = new SecTPoint(this, null, null, false, 0);
            this.a = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.b = this.fromBigInteger(new BigInteger(1, HexUtil.decodeHex("")));
            this.order = new BigInteger(1, HexUtil.decodeHex(""));
            this.cofactor = BigInteger.valueOf(2L);
            this.coord = 6;
      }
   }

   // Field degree and reduction polynomial exponents for each curve index
   private static int[] parameters(int curveIndex) {
      // Returns the degree followed by three exponents; curves sharing a field share a case, so 4,
      // 5 and 6 all return {163, 3, 6, 7}, and index 11 returns {239, 158, 0, 0}, the same 239 and
      // 158 that the index-11 branch of fromBigInteger uses when folding high bits.
      switch(curveIndex) {
         case 1:
            return new int[]{113, 9, 0, 0};
         case 2:
         case 3:
            return new int[]{131, 2, 3, 8};
         case 4:
         case 5:
         case 6:
            return new int[]{163, 3, 6, 7};
         case 7:
         case 8:
            return new int[]{193, 15, 0, 0};
         case 9:
         case 10:
            return new int[]{233, 74, 0, 0};
         case 11:
            return new int[]{239, 158, 0, 0};
         case 12:
         case 13:
            return new int[]{283, 5, 7, 12};
         case 14:
         case 15:
            return new int[]{409, 87, 0, 0};
         case 16:
            return new int[]{571, 2, 5, 10};
         default:
            // Index 0 and any unlisted index fall back to the degree-113 table that index 1 uses.
            return new int[]{113, 9, 0, 0};
      }
   }

   /**
    * Builds a fresh curve with the same index, so the copy gets its own infinity point and
    * coefficients; an index outside 0 to 16 yields a curve with index 16.
    */
   @Override
   public final ECCurve cloneCurve() {
      switch(this.curveIndex) {
         case 0:
            return new SecTCurve(0);
         case 1:
            return new SecTCurve(1);
         case 2:
            return new SecTCurve(2);
         case 3:
            return new SecTCurve(3);
         case 4:
            return new SecTCurve(4);
         case 5:
            return new SecTCurve(5);
         case 6:
            return new SecTCurve(6);
         case 7:
            return new SecTCurve(7);
         case 8:
            return new SecTCurve(8);
         case 9:
            return new SecTCurve(9);
         case 10:
            return new SecTCurve(10);
         case 11:
            return new SecTCurve(11);
         case 12:
            return new SecTCurve(12);
         case 13:
            return new SecTCurve(13);
         case 14:
            return new SecTCurve(14);
         case 15:
            return new SecTCurve(15);
         case 16:
            return new SecTCurve(16);
         default:
            return new SecTCurve(16);
      }
   }

   /**
    * Among indices 0 to 16 the listed ones are exactly those for which isKoblitz returns true, and
    * each gets a ScalarMultiplier built with 2; every other index uses the superclass default.
    */
   @Override
   public ECMultiplier createDefaultMultiplier() {
      switch(this.curveIndex) {
         case 4:
            return new ScalarMultiplier(2);
         case 9:
            return new ScalarMultiplier(2);
         case 11:
            return new ScalarMultiplier(2);
         case 12:
            return new ScalarMultiplier(2);
         case 14:
            return new ScalarMultiplier(2);
         case 16:
            return new ScalarMultiplier(2);
         default:
            return super.createDefaultMultiplier();
      }
   }

   /**
    * Wraps x and y, which may be null as for the infinity point built in the constructor, in a
    * point tagged with this curve's index; any index outside 0 to 16 is tagged 16.
    */
   @Override
   public final ECPoint createRawPoint(ECFieldElement x, ECFieldElement y, boolean withCompression) {
      switch(this.curveIndex) {
         case 0:
            return new SecTPoint(this, x, y, withCompression, 0);
         case 1:
            return new SecTPoint(this, x, y, withCompression, 1);
         case 2:
            return new SecTPoint(this, x, y, withCompression, 2);
         case 3:
            return new SecTPoint(this, x, y, withCompression, 3);
         case 4:
            return new SecTPoint(this, x, y, withCompression, 4);
         case 5:
            return new SecTPoint(this, x, y, withCompression, 5);
         case 6:
            return new SecTPoint(this, x, y, withCompression, 6);
         case 7:
            return new SecTPoint(this, x, y, withCompression, 7);
         case 8:
            return new SecTPoint(this, x, y, withCompression, 8);
         case 9:
            return new SecTPoint(this, x, y, withCompression, 9);
         case 10:
            return new SecTPoint(this, x, y, withCompression, 10);
         case 11:
            return new SecTPoint(this, x, y, withCompression, 11);
         case 12:
            return new SecTPoint(this, x, y, withCompression, 12);
         case 13:
            return new SecTPoint(this, x, y, withCompression, 13);
         case 14:
            return new SecTPoint(this, x, y, withCompression, 14);
         case 15:
            return new SecTPoint(this, x, y, withCompression, 15);
         case 16:
            return new SecTPoint(this, x, y, withCompression, 16);
         default:
            return new SecTPoint(this, x, y, withCompression, 16);
      }
   }

   /**
    * Same as the two-coordinate overload but also passes the zs array, with the same index tagging
    * and the same fallback to 16.
    */
   @Override
   public final ECPoint createRawPoint(ECFieldElement x, ECFieldElement y, ECFieldElement[] zs, boolean withCompression) {
      switch(this.curveIndex) {
         case 0:
            return new SecTPoint(this, x, y, zs, withCompression, 0);
         case 1:
            return new SecTPoint(this, x, y, zs, withCompression, 1);
         case 2:
            return new SecTPoint(this, x, y, zs, withCompression, 2);
         case 3:
            return new SecTPoint(this, x, y, zs, withCompression, 3);
         case 4:
            return new SecTPoint(this, x, y, zs, withCompression, 4);
         case 5:
            return new SecTPoint(this, x, y, zs, withCompression, 5);
         case 6:
            return new SecTPoint(this, x, y, zs, withCompression, 6);
         case 7:
            return new SecTPoint(this, x, y, zs, withCompression, 7);
         case 8:
            return new SecTPoint(this, x, y, zs, withCompression, 8);
         case 9:
            return new SecTPoint(this, x, y, zs, withCompression, 9);
         case 10:
            return new SecTPoint(this, x, y, zs, withCompression, 10);
         case 11:
            return new SecTPoint(this, x, y, zs, withCompression, 11);
         case 12:
            return new SecTPoint(this, x, y, zs, withCompression, 12);
         case 13:
            return new SecTPoint(this, x, y, zs, withCompression, 13);
         case 14:
            return new SecTPoint(this, x, y, zs, withCompression, 14);
         case 15:
            return new SecTPoint(this, x, y, zs, withCompression, 15);
         case 16:
            return new SecTPoint(this, x, y, zs, withCompression, 16);
         default:
            return new SecTPoint(this, x, y, zs, withCompression, 16);
      }
   }

   /**
    * Converts x into the element class for this index's degree: 113, 131, 163, 193, 233, 283, 409
    * and 571 use dedicated classes, while 239 is built inline below; any unlisted index uses the
    * 571-bit class.
    */
   @Override
   public final ECFieldElement fromBigInteger(BigInteger x) {
      switch(this.curveIndex) {
         case 0:
            return new SecT113FieldElement(x);
         case 1:
            return new SecT113FieldElement(x);
         case 2:
            return new SecT131FieldElement(x);
         case 3:
            return new SecT131FieldElement(x);
         case 4:
            return new SecT163FieldElement(x);
         case 5:
            return new SecT163FieldElement(x);
         case 6:
            return new SecT163FieldElement(x);
         case 7:
            return new SecT193FieldElement(x);
         case 8:
            return new SecT193FieldElement(x);
         case 9:
            return new SecT233FieldElement(x);
         case 10:
            return new SecT233FieldElement(x);
         case 11:
            // Index 11 fills the element's limb array directly instead of calling a constructor
            // that takes x.
            SecT239FieldElement fe = new SecT239FieldElement();
            // Accepts only non-null, non-negative values of at most 239 bits, so 2^238 passes with
            // bit length 239 while 2^239 fails with bit length 240.
            if(x != null && x.signum() >= 0 && x.bitLength() <= 239) {
               // Four 64-bit limbs cover 256 bits; limb 3 holds bits 192 to 255, so field bit 239
               // is bit 47 of that limb.
               long[] z = Nat256.fromBigInteger64(x);
               // Fold the bits above 239 back into the lower limbs
               long top = z[3];
               // carry holds bit 239 and above shifted down to bit 0; reducing by exponents 239
               // and 158 adds each such bit at offset 0 and at offset 158, which is bit 30 of limb
               // 2 because 158 = 128 + 30, and addition in a binary field is XOR.
               long carry = top >>> 47;
               z[0] ^= carry;
               z[2] ^= carry << 30;
               // 140737488355327 is 2^47 - 1, so the mask keeps bits 0 to 46 of limb 3, which are
               // field bits 192 to 238.
               z[3] = top & 140737488355327L;
               fe.x = z;
               return fe;
            } else {
               // Out-of-range input is passed to the helper with a message naming the element
               // class.
               DialogUtils.throwIllegalArgument("x value invalid for SecT239FieldElement");
               return null;
            }
         case 12:
            return new SecT283FieldElement(x);
         case 13:
            return new SecT283FieldElement(x);
         case 14:
            return new SecT409FieldElement(x);
         case 15:
            return new SecT409FieldElement(x);
         case 16:
            return new SecT571FieldElement(x);
         default:
            return new SecT571FieldElement(x);
      }
   }

   /**
    * Reports the field degree, which for indices 1 to 16 matches element 0 of parameters, for
    * example 409 for 14 and 15; index 0 gives 113 and any unlisted index gives 571.
    */
   @Override
   public final int getFieldSize() {
      switch(this.curveIndex) {
         case 0:
            return 113;
         case 1:
            return 113;
         case 2:
            return 131;
         case 3:
            return 131;
         case 4:
            return 163;
         case 5:
            return 163;
         case 6:
            return 163;
         case 7:
            return 193;
         case 8:
            return 193;
         case 9:
            return 233;
         case 10:
            return 233;
         case 11:
            return 239;
         case 12:
            return 283;
         case 13:
            return 283;
         case 14:
            return 409;
         case 15:
            return 409;
         case 16:
            return 571;
         default:
            return 571;
      }
   }

   /**
    * Every branch returns the single infinity point built in the constructor, so repeated calls
    * give the identical object.
    */
   @Override
   public final ECPoint getInfinity() {
      switch(this.curveIndex) {
         case 0:
            return this.infinity;
         case 1:
            return this.infinity;
         case 2:
            return this.infinity;
         case 3:
            return this.infinity;
         case 4:
            return this.infinity;
         case 5:
            return this.infinity;
         case 6:
            return this.infinity;
         case 7:
            return this.infinity;
         case 8:
            return this.infinity;
         case 9:
            return this.infinity;
         case 10:
            return this.infinity;
         case 11:
            return this.infinity;
         case 12:
            return this.infinity;
         case 13:
            return this.infinity;
         case 14:
            return this.infinity;
         case 15:
            return this.infinity;
         case 16:
            return this.infinity;
         default:
            return this.infinity;
      }
   }

   /**
    * Accepts only coordinate system 6 whatever the index, the value every constructor branch
    * stores in coord.
    */
   @Override
   public final boolean supportsCoordinateSystem(int coord) {
      switch(this.curveIndex) {
         case 0:
            return coord == 6;
         case 1:
            return coord == 6;
         case 2:
            return coord == 6;
         case 3:
            return coord == 6;
         case 4:
            return coord == 6;
         case 5:
            return coord == 6;
         case 6:
            return coord == 6;
         case 7:
            return coord == 6;
         case 8:
            return coord == 6;
         case 9:
            return coord == 6;
         case 10:
            return coord == 6;
         case 11:
            return coord == 6;
         case 12:
            return coord == 6;
         case 13:
            return coord == 6;
         case 14:
            return coord == 6;
         case 15:
            return coord == 6;
         case 16:
            return coord == 6;
         default:
            return coord == 6;
      }
   }

   /**
    * True for 4, 9, 11, 12, 14, 16 and any unlisted index; among 1 to 16 these are the curves
    * whose a and b are both set from the small integers 0 or 1 rather than decoded from hex.
    */
   @Override
   public final boolean isKoblitz() {
      switch(this.curveIndex) {
         case 0:
            return false;
         case 1:
            return false;
         case 2:
            return false;
         case 3:
            return false;
         case 4:
            return true;
         case 5:
            return false;
         case 6:
            return false;
         case 7:
            return false;
         case 8:
            return false;
         case 9:
            return true;
         case 10:
            return false;
         case 11:
            return true;
         case 12:
            return true;
         case 13:
            return false;
         case 14:
            return true;
         case 15:
            return false;
         case 16:
            return true;
         default:
            return true;
      }
   }
}
