package unnamed;

/**
 * A token kept among the top candidates of a text fingerprint; the queue's head is the lowest hash.
 */
public final class Candidate implements Comparable<Candidate> {
    public final String text;
    public final long hash;
    public final int position;

    public Candidate(String text, long hash, int position) {
        this.text = text;
        this.hash = hash;
        this.position = position;
    }

    @Override
    public final int compareTo(Candidate other) {
        int c = Long.compare(this.hash, other.hash);
        return c != 0 ? c : Integer.compare(this.position, other.position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Candidate)) {
            return false;
        }
        Candidate other = (Candidate) obj;
        return this.hash == other.hash && this.position == other.position;
    }

    @Override
    public final int hashCode() {
        return (int) this.hash;
    }
}
