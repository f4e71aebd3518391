package unnamed;

public @interface ProtoField {

    /**
     * Provides the tag number of the field.
     */
    int tag();

    /**
     * Indicates the encoding to use for integral fields.
     */
    IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
