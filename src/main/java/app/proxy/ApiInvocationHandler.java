package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Passes each call of the API interface on to the Retrofit implementation, telling the handler
 * first. An exception the call throws reaches the caller unwrapped.
 */
public final class ApiInvocationHandler implements InvocationHandler {
    private final Object target;
    private final ResponseHandler handler;
    private final String baseUrl;

    public ApiInvocationHandler(Object target, ResponseHandler handler, String baseUrl) {
        this.target = target;
        this.handler = handler;
        this.baseUrl = baseUrl;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        handler.onCall(baseUrl, method.getName());
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
