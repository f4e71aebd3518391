package unnamed;

// Two values built up step by step.
public class PairHolder {
    public Object first;
    public Object second;
}
