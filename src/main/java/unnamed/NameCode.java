/*
 * Pairs a name with an int code, with value equality: equals compares codes, then names. hashCode
 * is the name hash times 31 plus code, so code 5 with name "a" (hash 97) gives 3012. Both methods
 * need a non-null name.
 */
package unnamed;

public final class NameCode {
    public String name;
    public int code;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NameCode) {
                NameCode other = (NameCode) obj;
                if (this.code != other.code) {
                    return false;
                }
                if (this.name.equals(other.name)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.code + ((this.name.hashCode() * 31));
    }
}
