/*
 * Reads a whole text file from the app's assets into one string, line by line.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @Description : 读取assets的工具类
 */
public class AssetReader {

    /**
     * 使用该方法，把所有的文件内容都读取出来，文件的路径放到assets当中
     * @param cntext    上下文
     * @param fileName  文件名称
     * @return 文件内容
     */
    public String readAssetFile(Context cntext, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = cntext.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine drops line terminators and nothing adds them back, so a file holding "a"
            // and "b" on two lines returns "ab". On an IOException, whatever was read so far is
            // returned, possibly nothing.
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();   //返回一个String类型的文本内容
    }
}
