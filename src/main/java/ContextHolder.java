public class ContextHolder {
    public AppContext context = AppContext.getInstance();
}
