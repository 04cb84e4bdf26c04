/*
 * Installs itself as the process's default uncaught-exception handler. On a crash it writes the
 * throwable to a log file and finishes every tracked activity. It then passes the crash to the
 * handler that was installed before it, or kills the process if there was none.
 */
package app.ui;

import android.content.Context;
import android.os.Looper;

/**
 * @Description : 大异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance = new CrashHandler();
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        context.getApplicationContext();
        // The previous handler is read before this one is installed; swapping these two lines
        // would store this handler as its own fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 主要用来捕获未被其它异常处理器捕获的异常.
     */
    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        //保存错误日志
        CrashLogger.saveCrashToFile(throwable);
        //finish 打开的Activity
        ActivityStack.getInstance().finishAll();
        //交给默认处理器处理，没有默认处理器则结束进程
        throwable.printStackTrace();
        // The handoff runs on a new thread that prepares a Looper, so code in the fallback handler
        // that posts through a Handler has a message queue on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare(); //让一个线程有了消息循环。使这个子线程里可以使用handler，不然就会闪退
                try {
                    if (defaultHandler != null) {
                        defaultHandler.uncaughtException(thread, throwable);
                    } else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Looper.loop();//使消息循环起来,从消息队列里取消息。
            }
        }).start();
    }
}
