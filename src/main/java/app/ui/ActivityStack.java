/*
 * Keeps a process-wide set of activities so callers can finish them, or set result codes on them,
 * by exact runtime class. getInstance lazily creates one shared instance. Every finish and result
 * method walks the set, skips null entries and compares each activity's own class with the given
 * ones, so a subclass never matches its parent. Because the set is a HashSet, activities are
 * visited in no fixed order and each instance appears at most once.
 */
package app.ui;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * activity 管理类 方便关闭指定页面
 */
public class ActivityStack<T extends Activity> extends HashSet<T> {
    public static final long serialVersionUID = -9211054184477813134L;
    public static ActivityStack<Activity> instance;

    /**
     * Checks for null both before and inside the class lock, so threads racing on the first call
     * create a single instance, and later calls return without locking.
     */
    public static ActivityStack<Activity> getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack<>();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭指定类名的 Activity
     *
     * @param cls 类名
     */
    public void finishActiviy(Class cls) {
        for (T t : this) {
            if (t == null) {
                continue;
            }
            if (t.getClass().equals(cls)) {
                t.finish();
            }
        }
    }

    /**
     * 结束所有的 activity
     */
    public void finishAll() {
        for (T t : this) {
            if (t == null) {
                continue;
            }
            t.finish();
        }
    }

    /**
     * 结束所有的 activity ，除了传入的 class
     *
     * @param cls 保留的 activity 类
     */
    public void finishOther(Class cls) {
        for (T t : this) {
            if (t == null) {
                continue;
            }
            // Compares Class objects with !=. A null cls matches no activity, so every activity is
            // finished.
            if (t.getClass() != cls) {
                t.finish();
            }
        }
    }

    /**
     * 设置指定的 activity 的回调值
     *
     * @param recode 回调代码
     * @param cls    数组类型指定的 activity
     */
    public void setResult(int recode, Class... cls) {
        for (T t : this) {
            if (t == null) {
                continue;
            }
            // The break stops at the first matching class, so listing a class twice still sets the
            // result only once per activity.
            for (int i = 0; i < cls.length; i++) {
                if (t.getClass() == cls[i]) {
                    t.setResult(recode);
                    break;
                }
            }

        }
    }

    /**
     * 结束不在集合中的 activity，并设置回调值
     *
     * @param cls    保留的 activity 类集合
     * @param recode 回调代码
     */
    public void finishOther(Set<Class> cls, int recode) {
        for (T t : this) {
            if (t == null) {
                continue;
            }
            if (!cls.contains(t.getClass())) {
                t.setResult(recode);
                t.finish();
            }
        }
    }

    /**
     * 结束除了传入的 activity 之外的其他 activity，并设置回调值
     *
     * @param recode 回调代码
     * @param cls    保留的 activity 类
     */
    public void finishOther(int recode, Class... cls) {

        for (T t : this) {
            if (t == null) {
                continue;
            }
            // isFinish is true when the activity's class is among those to keep. With no classes
            // passed, every activity gets the result code and is finished.
            boolean isFinish = false;
            for (int i = 0; i < cls.length; i++) {
                if (cls[i] == t.getClass()) {
                    isFinish = true;
                    break;
                }
            }
            if (!isFinish) {
                t.setResult(recode);
                t.finish();
            }
        }

    }
}
