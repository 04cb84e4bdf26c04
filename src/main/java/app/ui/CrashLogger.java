/*
 * Records crashes to a local log file and uploads that file later in two steps. saveCrashToFile
 * appends device details and the stack trace to crash.log under Constant.CARSH_DIR. A later
 * uploadPendingCrash call reads the file's first line as the terminal summary and passes it to
 * uploadCrashFile, which renames and uploads the file. Once the server returns a path, reportLog
 * reports it. The static terminalInfo and context fields carry state between these calls, and
 * reportLog needs context to be an Activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;
import http.utils.Constant;
import app.net.http.JsonCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class CrashLogger {

    // 异常日志存储在本地的 文件名称
    public static String fileName = "crash.log";
    /**
     * Single-line device summary, set by buildDeviceInfo or read back from the log's first line;
     * reportLog sends whichever value was stored last.
     */
    public static String terminalInfo = "";
    public static String devInfo = "002";
    /**
     * Set by uploadPendingCrash and by saveCrashToFile. reportLog casts it to Activity, so a
     * non-Activity context stored here makes that cast throw.
     */
    public static Context context;

    /**
     * 上传 异常信息
     *
     * @param logCode 终端信息（手机型号，版本信息等）
     * @param path    文件服务器的文件路径
     */
    public static void uploadLog(String logCode, String path) {
        reportLog(logCode, path);
    }

    /**
     * 上传 异常文件的地址
     *
     * @param logCode 终端信息（手机型号，版本信息等）
     * @param path    文件服务器的文件路径
     */
    public static void reportLog(String logCode, String path) {
        LogUtils.logInfo("小异常文件上传==" + logCode);
        HttpParams ps = new HttpParams();
        ps.put("userGroupId", Constant.mPreManager.getGroupId());
        ps.put("terminalType", "1");
        ps.put("terminalInfo", terminalInfo);//终端信息（手机型号，版本信息等）
        ps.put("userType", "1");
        ps.put("userId", Constant.mPreManager.getUserId());
        ps.put("logDesc", "");
        ps.put("userName", Constant.mPreManager.getDriverName());
        ps.put("devInfo", devInfo);
        ps.put("logCode", logCode);// 终端信息（手机型号，版本信息等）
        ps.put("logPath", path);// 文件服务器的文件路径
        ((PostRequest) OkGo.post("https://www.app-server.example/user/v1/applog/saveAppLogging").params(ps))
                .execute(new JsonCallback<QueryMsg<Object>>((Activity) context, true) {
            // The post's outcome is ignored: all three callbacks are empty, so a failed report is
            // not retried.
            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String msg) {

            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFail(int failCode, String msg) {
            }
        });
    }


    /**
     * 上传 异常文件
     * 发生异常之后，把 Sdcard 中的 异常日志 上传到 服务器
     */
    public static void uploadPendingCrash(Context mContext) {
        context = mContext;
        try {
            File file = new File(Constant.CARSH_DIR, fileName);
            // 如果文件存在，上传到服务器，并删除本地文件
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                try {
                    // Only the first line is read. saveCrashToFile writes that line as the
                    // terminal summary of the earliest crash still in the file.
                    terminalInfo = bufferedReader.readLine();
                } finally {
                    bufferedReader.close();
                }
                uploadCrashFile(mContext, terminalInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传 异常文件
     *
     * @param context     上下文
     * @param terminalMsg 终端信息（手机型号，版本信息等）
     */
    public static void uploadCrashFile(Context context, String terminalMsg) {
        LogUtils.logInfo("大异常文件上传==文件");
        File file = new File(Constant.CARSH_DIR, fileName);
        // The millisecond time and the user id give each attempt a distinct name; for user 42 the
        // name ends in "-42CrashFile.log".
        String newFileName = System.currentTimeMillis() + "-" + Constant.mPreManager.getUserId() + "CrashFile.log";
        if (file.exists()) {
            ((PostRequest) OkGo.post("https://www.app-server.example/user/v1/applog/uploadAppLogging")
                    .params("file", renameFile(file, newFileName)))
                    .execute(new JsonCallback<QueryMsg<Object>>(context, false) {
                @Override
                public void onSuccess(Response<QueryMsg<Object>> response, String msg) {
                    File file = new File(Constant.CARSH_DIR, newFileName);
                    file.delete();
                    // The renamed file is deleted only after a successful upload. The data field,
                    // when present, is taken as the server path to report.
                    if (response.body().getData() != null) {
                        // 上传 异常信息
                        uploadLog(terminalMsg, response.body().getData().toString());
                    }
                }

                @Override
                public void onError(String msg) {
                    // Renaming back to crash.log lets the next uploadPendingCrash call find the
                    // file and retry it.
                    new File(Constant.CARSH_DIR, newFileName).renameTo(new File(Constant.CARSH_DIR, fileName));
                }

                @Override
                public void onFail(int failCode, String msg) {
                    new File(Constant.CARSH_DIR, newFileName).renameTo(new File(Constant.CARSH_DIR, fileName));
                }
            });
        }
    }

    /**
     * 异常信息内容
     *
     * @param context 上下文
     * @param level   1 为捕获的异常，其他为崩溃
     * @return 手机信息
     */
    public static String buildDeviceInfo(Context context, int level) {
        StringBuilder sb = new StringBuilder();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                sb.append("App版本:" + pi.versionName + "\n");
                sb.append("系统版本:" + android.os.Build.VERSION.RELEASE + "\n");
                sb.append("手机品牌:" + Build.MANUFACTURER + "\n");
                sb.append("手机型号:" + Build.MODEL + "\n");
                terminalInfo = "";
                // Level 1 marks a caught exception and any other value marks a crash; only the
                // prefix differs. If the package lookup fails, an empty string is returned and
                // terminalInfo keeps its old value.
                if (level == 1) {
                    terminalInfo = terminalInfo + "Android_Catch异常,App版本:"
                            + pi.versionName + ",系统版本:" + android.os.Build.VERSION.RELEASE
                            + ",手机品牌:" + Build.MANUFACTURER + ",手机型号:" + Build.MODEL;
                } else {
                    terminalInfo = terminalInfo + "Android_ERROR:崩溃,App版本:"
                            + pi.versionName + ",系统版本:" + android.os.Build.VERSION.RELEASE
                            + ",手机品牌:" + Build.MANUFACTURER + ",手机型号:" + Build.MODEL;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 将异常信息写到本地文件中
     *
     * @param throwable 异常
     */
    public static void saveCrashToFile(Throwable throwable) {
        LogUtils.logInfo("saveExceptionToFile: 这是日志处理的开始");
        context = Constant.mContext;
        try {
            File file = new File(Constant.CARSH_DIR, fileName);
            // The folder and file are created here only when both are missing. If only the file is
            // missing, the append-mode FileWriter creates it.
            if (!file.exists() && !file.getParentFile().exists()) { //父文件夹不存在
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            // The path is joined by plain string concatenation, so it names the same file as above
            // only if CARSH_DIR ends with a separator. Append mode keeps earlier crashes in the
            // file.
            FileWriter fileWriter = new FileWriter(Constant.CARSH_DIR + fileName, true);
            try {
                String deviceInfo = buildDeviceInfo(context, 2);
                String exception = android.util.Log.getStackTraceString(throwable);
                // buildDeviceInfo runs first because it refreshes terminalInfo, which becomes the
                // first line of this entry.
                String content = terminalInfo + "\n" + DateFormatter.getCurrentTime() + "\n" +
                        "ERROR:崩溃!!!" + "\n" + deviceInfo + "\n" + exception;
                fileWriter.write(content);
            } finally {
                fileWriter.close();
            }
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    /**
     * 对文件进行重命名
     *
     * @param f       原文件
     * @param newName 新文件名
     * @return 重命名成功返回新文件，否则返回原文件
     */
    public static File renameFile(File f, String newName) {
        if (f.exists()) {
            File newFile = new File(f.getParent() + File.separator
                    + newName);
            // renameTo can fail, and then the original file is returned unchanged. The delete
            // result is only logged.
            if (f.renameTo(newFile)) {
                // 删除原路径的日志文件
                boolean isFileDeleted = f.delete();

                LogUtils.logInfo("日志文件删除===" + isFileDeleted);
                return newFile;
            }
        }

        return f;
    }

}
