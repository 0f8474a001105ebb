/*
 * Singleton that builds a folder tree under external storage, or under the data directory when
 * storage is not mounted, and reads and writes text cache files in it. An init overload must run
 * before any cache call: it appends the app name to mainPath and sets cachePath, and later init
 * calls are ignored. setCache encodes text by shifting each character code and writing
 * dot-separated numbers, and getCache reverses this. deleteFile and getFileSize walk folders
 * recursively and can report to an optional listener.
 */
package com.obbero.marriagedating.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * 本地文件夹及文件操作方法集
 * <p/>
 * 用于相关文件夹创建、查询和缓存的保存、查询
 */
public class FileMaker {
    private static FileMaker instance;
    private String cachePath;
    private String mainPath;
    /**
     * Extension added to every cache file name; a change through setCacheType applies to later
     * reads and writes alike.
     */
    private String cacheType = ".jsn";
    private Context context;
    /**
     * Set by the first init so a later call cannot append the app name to mainPath a second time.
     */
    private boolean isInit = false;

    private FileMaker(Context context) {
        this.context = context;
        mainPath = getInnerSDCardPath() + "/";
    }

    /**
     * Lazily creates the single instance; the Context from the first call is the one kept, and
     * later contexts are ignored.
     */
    public static FileMaker getInstance(Context context) {
        if (instance == null) {
            synchronized (FileMaker.class) {
                if (instance == null) {
                    instance = new FileMaker(context);
                }
            }
        }
        return instance;
    }

    /**
     * cachePath is the first listed folder, or mainPath itself when the array is empty; for
     * example, appname app with {cache, data} gives mainPath <root>/app/ and cachePath
     * <root>/app/cache/.
     */
    public FileMaker init(String appname, String[] otherFolders) {
        if (!isInit) {
            isInit = true;
            mainPath = mainPath + appname + "/";
            createFolder(mainPath);
            for (String path : otherFolders) {
                createFolder(mainPath + path + "/");
            }
            if (otherFolders.length > 0) {
                cachePath = mainPath + otherFolders[0] + "/";
            } else {
                cachePath = mainPath;
            }
        }
        return this;
    }

    public FileMaker init(String appname, String[] otherFolders, String cachePathFolder) {
        if (!isInit) {
            isInit = true;
            mainPath = mainPath + appname + "/";
            createFolder(mainPath);
            for (String path : otherFolders) {
                createFolder(mainPath + path + "/");
            }
            // Unlike the two-argument form, the cache folder is named separately and is created
            // even when it is not among otherFolders.
            cachePath = mainPath + cachePathFolder + "/";
            createFolder(cachePath);
        }
        return this;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public FileMaker init(String appname) {
        // Creates six standard folders and uses cache as the cache folder.
        return init(appname, new String[]{"cache", "data", "cover", "other", "download", "font"},
                "cache");
    }

    /**
     * Writes to cachePath/type/name plus cacheType; doubleSave true appends to an existing file,
     * and false overwrites it.
     */
    public void setCache(String type, String name, String cache, boolean doubleSave) {
        createFolder(cachePath + type + "/");
        try {
            File file = createFile(cachePath + type + "/" + name + cacheType);
            // Closed whether or not the write goes through.
            try (FileOutputStream ops = new FileOutputStream(file, doubleSave)) {
                // The encoded text is stored as UTF-8; for example, the text A (code 65) is
                // written as 92. .
                ops.write(encrypt(cache).getBytes("UTF-8"));
                ops.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String getFolderPath(String folderName) {
        return mainPath + folderName;
    }

    public void setCache(String type, String name, String cache) {
        setCache(type, name, cache, false);
    }

    public String getCache(String type, String name) {
        String cache = null;
        try {
            StringBuilder buffer = new StringBuilder();
            // Lines are joined with no separator, which matches encrypt's output since it never
            // contains a line break; a missing file is logged and null is returned.
            FileInputStream ops = new FileInputStream(cachePath + type + "/" + name
                    + cacheType);
            BufferedReader reader = new BufferedReader(new InputStreamReader(ops));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            ops.close();
            cache = decrypt(buffer.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cache;
    }

    private int createFolder(String path) {
        File file = new File(path);
        // Returns 0 if the path exists, 1 if mkdirs created it and -1 if that failed; callers here
        // do not use the value.
        return file.exists() ? 0 : file.mkdirs() ? 1 : -1;
    }

    private File createFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            // Returns the existing file, a newly created one, or null when createNewFile reports
            // false.
            if (!file.createNewFile()) {
                file = null;
            }
        }
        return file;
    }

    public String getInnerSDCardPath() {
        // Uses the external storage root only while it is mounted, and the data directory
        // otherwise.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().getPath() : Environment.getDataDirectory().getPath();
    }

    /**
     * Reverses encrypt by turning each dot-separated number minus 27 into one character, so 92.93.
     * gives AB; any token that does not parse makes the result an empty string.
     */
    private String decrypt(String key) {
        try {
            StringBuilder buffer = new StringBuilder();
            StringTokenizer st = new StringTokenizer(key, ".");
            for (; st.hasMoreElements(); ) {
                int asc = Integer.parseInt((String) st.nextElement()) - 19 - 8;
                buffer.append((char) asc);
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String encrypt(String tokenId) {
        String result = null;
        try {
            StringBuilder buffer = new StringBuilder();
            char[] cr = tokenId.toCharArray();
            for (char c : cr) {
                // Each character code plus 27, followed by a dot; an empty input gives an empty
                // string.
                buffer.append((c + 19 + 8) + ".");
            }
            result = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void clearCache() {
        clearCache(null);
    }

    public void clearCache(FileOperateListener listener) {
        // Needs init to have set cachePath first.
        deleteFile(new File(cachePath), listener);
    }

    /**
     * 保存图片
     */
    public void saveImage(Bitmap bitmap, String url) {
        BufferedOutputStream os = null;
        try {
            // url may hold subfolders, so the parent of the final path is created first; for
            // example, url a/b.png creates download/a before writing b.png.
            File file = new File(getFolderPath("download") + "/" + url);
            String fullPath = getFolderPath("download") + "/" + url;
            int end = fullPath.lastIndexOf(File.separator);
            String _filePath = fullPath.substring(0, end);
            File filePath = new File(_filePath);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            file.createNewFile();
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Always written as PNG at quality 100, whatever extension url has.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 清空文件夹
     */
    public void deleteFile(File file) {
        deleteFile(file, null);
    }

    public void deleteFile(File file, FileOperateListener listener) {
        // Children are removed before their folder, because File.delete does not remove a
        // non-empty directory; the listener hears only about deleted folders, not files.
        if (file.exists()) { // 判断文件是否存在
            if (file.isDirectory()) { // 否则如果它是一个目录
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];，不能列出时为null
                if (files != null) {
                    for (File file1 : files) { // 遍历目录下所有的文件
                        deleteFile(file1, listener); // 把每个文件用这个方法进行迭代
                    }
                }
                boolean result = file.delete(); // 删除文件夹
                if (result && listener != null) {
                    listener.onFileOperate(file);
                }
            } else {
                file.delete(); // 删除文件
            }
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     */
    public long getFileSize(File file) {
        return getFileSize(file, null);
    }

    /**
     * Adds up file lengths recursively, calling the listener for each plain file but not for
     * folders; a path that does not exist gives 0.
     */
    public long getFileSize(File file, FileOperateListener listener) {
        long size = 0;
        if (file.exists()) { // 判断文件是否存在
            if (file.isDirectory()) { // 如果是目录则递归计算其内容的总大小
                File[] fs = file.listFiles();
                for (File fil : fs) {
                    size += getFileSize(fil, listener);
                }
            } else {
                if (null != listener) {
                    listener.onFileOperate(file);
                }
                size = file.length();
            }
        }
        return size;
    }

    /**
     * Callback used by deleteFile and getFileSize.
     */
    public interface FileOperateListener {
        void onFileOperate(File file);
    }
}
