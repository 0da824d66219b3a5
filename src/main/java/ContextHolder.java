/**
 * Base class that hands every subclass the context returned by AppContext.getInstance when it is
 * constructed.
 */
public class ContextHolder {
    public AppContext app = AppContext.getInstance();
}
