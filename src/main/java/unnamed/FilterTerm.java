package unnamed;

/**
 * One word of a list filter, lower case.
 */
public final class FilterTerm {
    public String text;
}
