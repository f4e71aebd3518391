/*
 * Final BaseBinding subclass that only passes its configuration to the superclass.
 */
package unnamed;

public final class DefaultBinding extends BaseBinding {
    public DefaultBinding(BindingConfig config) {
        super(config);
    }
}
