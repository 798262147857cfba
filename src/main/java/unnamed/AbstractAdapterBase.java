/*
 * Abstract subclass of AbstractBaseModel that declares no members of its own.
 */
package unnamed;

public abstract class AbstractAdapterBase extends AbstractBaseModel {}
