/*
 * Immutable, serializable pair of two values, either of which may be null.
 */
package unnamed;

import java.io.Serializable;

public final class Pair2 implements Serializable {

	public final Object first;
	public final Object second;

	public Pair2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Pair2)) {
			return false;
		}
		final Pair2 pair2 = (Pair2) o;
		// Objects.equals treats two nulls as equal, so two pairs that both hold nulls compare
		// equal.
		if (!java.util.Objects.equals(this.first, pair2.first)) {
			return false;
		}
		return java.util.Objects.equals(this.second, pair2.second);
	}

	@Override
	public final int hashCode() {
		int n2;
		int n = 0;
		if (this.first != null) {
			n2 = this.first.hashCode();
		} else {
			n2 = 0;
		}
		if (this.second != null) {
			n = this.second.hashCode();
		}
		// A null member counts as 0. For example, hash codes 1 and 2 give 1*31+2 = 33, and
		// swapping the members gives 2*31+1 = 63, so the order affects the hash.
		return n2 * 31 + n;
	}

	@Override
	public final String toString() {
		// The output looks like "(a, b)", and a null member prints as "null".
		final StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.first);
		sb.append(", ");
		sb.append(this.second);
		sb.append(")");
		return sb.toString();
	}
}
