/*
 * Reads the code base of the running JNLP application without a compile-time dependency on
 * javax.jnlp. getCodeBaseUrl asks lookupService for the BasicService, which calls the static
 * ServiceManager.lookup by reflection through the loader from getServiceLoader. It then invokes
 * getCodeBase on that service and returns the result as text.
 */
package obtator.download;

import obtator.jutils.ReflectionUtils;

public class JnlpHelper {
    private static final String JNLP_PREFIX = "javax.jnlp.";
    private static final String BASIC_SERVICE_NAME = "javax.jnlp.BasicService";
    private static final String SERVICE_MANAGER_NAME = "javax.jnlp.ServiceManager";
    private static final String GET_CODE_BASE_METHOD = "getCodeBase";
    private static final String LOOKUP_METHOD = "lookup";

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private JnlpHelper() {
    }

    // Code base of the JNLP BasicService as text, or null when no service or code base is available.
    public static String getCodeBaseUrl() throws Exception {
        int flag = DownloadState.level;
        String result = null;
        Object basicService = JnlpHelper.lookupService("javax.jnlp.BasicService");
        Object codeBase = basicService;
        if (flag == 0) {
            if (basicService == null) return result;
            // Called reflectively, so this class compiles and loads without the javax.jnlp API
            // being present.
            codeBase = ReflectionUtils.invoke(basicService, "getCodeBase");
            if (codeBase == null) return result;
        }
        result = codeBase.toString();
        return result;
    }

    public static Object lookupService(String serviceName) throws Exception {
        return ReflectionUtils.invokeStatic(getServiceLoader(), "javax.jnlp.ServiceManager", "lookup", new Object[]{serviceName});
    }

    private static ClassLoader getServiceLoader() {
        ClassLoader cl;
        // Prefers the thread's context loader and falls back to the system loader when the thread
        // has none set.
        ClassLoader classLoader = cl = Thread.currentThread().getContextClassLoader();
        if (DownloadState.level != 0) return classLoader;
        if (classLoader != null) return cl;
        return ClassLoader.getSystemClassLoader();
    }

}
