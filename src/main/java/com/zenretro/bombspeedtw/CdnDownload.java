/*
 * Downloads the game's expansion (OBB) file from a CDN before the game activity starts, showing
 * progress on the launcher screen. startCdnDownload prepares the file name, clears other files
 * from the OBB directory and wires the views, then a delayed handler message starts the flow.
 * httpGetXml reads the channel and URL from SDK.conf and fetches an XML manifest on a worker
 * thread; analysisXML fills the part URL, total size and per-part MD5 list. The handler then
 * downloads parts one by one, checks each part's MD5, appends each part to part 000, and renames
 * the result to the final name before launching the game. Every step after the network fetch
 * reports back through handler messages, so all flow state changes run on the handler's thread.
 */
package com.zenretro.bombspeedtw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.wyd.httpdown.DownloadCallback;
import cn.wyd.httpdown.ProgressDownload;
import cn.wyd.httpdown.Utils;

import com.kochava.android.tracker.Feature;
import com.unity.wydsdk.FxUnityPlayerActivity;
import com.unity.wydsdk.SdkUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 *
 * 首次全CDN同步流程：
 * 解析SDKConf，获取SDKconfig
 *  "SDKchannelId"字段 为对应CDN渠道编号， ChannelID
 *  "SDKOtherConfig"字段 内"ObbUrl"字段为对应CDN获取游戏版本对比HttpUrl
 *
 * 请求接口，传递参数
 *  channelId=$(ChannelID)$&amp;device=Android&amp;appId=com.zenretro.bombspeedtw&amp;extInstallVersion=$(VersionA)$&amp;extUpdateVersion=$(VersionB)$
 *
 * channelId ：CDN渠道号，ChannelID
 * appId ：游戏包名，com.zenretro.bombspeedtw
 * extInstallVersion ：最初安装包CDN版本，VersionA
 * extUpdateVersion：增量包CDN版本，这里没有增量更新功能，VersionB=VersionA+".0"
 *
 *
 */

public final class CdnDownload {

    private static final String TAG = "CdnDownload";
    /**
     * Single shared instance; the Activity passed to getInstance only matters on the first call,
     * until startGameActivity clears this field.
     */
    private static CdnDownload _instance = null;
    private Activity _ac = null;

    ImageView image_flash;
    RelativeLayout layout_download;
    ProgressBar progressBar;
    TextView textview_content;
    TextView textview_size_current;
    TextView textview_size_total;
    TextView textview_count;

    /**
     * Base part URL from the manifest; each part's URL is this plus a three-digit suffix such as
     * "-002".
     */
    String sDownloadUrl;
    int iDownloadIndex = 0; // from 0
    /**
     * Expected MD5 hex digest of each part, in download order; its size is the part count. It
     * stays null until the manifest is parsed.
     */
    List<String> listMd5;

    boolean isDebug = false;
    Button btnDownload;

    /**
     * Final OBB name in the platform's main.<versionCode>.<package>.obb form; parts are stored
     * under this name plus "-000", "-001" and so on.
     */
    String sObbFileName = "";
    String sObbPath = "";
    String sPackageName = "";
    int iVersionCode = 0;
    /**
     * Total download size in bytes from the manifest's size attribute, used only for the
     * free-space check.
     */
    long packageTotalSize = 0;

    /**
     * Must equal the manifest's ExtendPackage version attribute, or that element's later
     * attributes are ignored.
     */
    String ObbVersion = "";//版本号

    /**
     * Message codes for the handler below; every step of the download flow advances by posting one
     * of them.
     */
    final static int HANDLER_MSG_SHOWUI = 1;
    final static int HANDLER_MSG_CAN_DOWNLOAD = 2;
    final static int HANDLER_MSG_DOWNLOAD_FAIL = 3;
    final static int HANDLER_MSG_DOWNLOAD_SUCCESS = 4;
    final static int HANDLER_MSG_connection_fail = 5;


    /**
     * Lazily creates the single instance; not synchronized, so it is meant to be called from one
     * thread.
     */
    public static CdnDownload getInstance(Activity ac){
        if(_instance == null){
            _instance = new CdnDownload(ac);
        }
        return _instance;
    }

    private CdnDownload(Activity ac){
        _ac = ac;
    }

    /**
     * Order matters: initData must compute the OBB name and path before anything else reads them,
     * and the 2000 ms delay leaves the splash image visible before the handler swaps in the
     * download layout.
     */
    public void startCdnDownload(){
        initData();
        initUI();
        handler.sendEmptyMessageDelayed(HANDLER_MSG_SHOWUI,2000);
    }

    /**
     * Builds the expected OBB file name and path, then clears the OBB directory of every other
     * regular file, including part files left by an earlier interrupted run, so each launch
     * downloads from the first part. Stale OBBs from older version codes are removed the same way.
     */
    @SuppressLint("NewApi")
    private void initData(){
        ProgressDownload.getInstance().setDebugLogEnable(false);
        sPackageName = _ac.getPackageName();
        try {
            iVersionCode = _ac.getPackageManager().getPackageInfo(sPackageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Example: versionCode 12 gives "main.12.com.zenretro.bombspeedtw.obb". If the package
        // lookup fails, versionCode stays 0 and the name uses 0.
        sObbFileName = "main." + iVersionCode + "." + sPackageName + ".obb";
        sObbPath = _ac.getObbDir().getAbsolutePath();

        Log.i(TAG, "obb path:"+_ac.getObbDir());

        // delete last version obb
        File obb_dir = new File(sObbPath);
        File[] fileList = obb_dir.listFiles();

        // Subdirectories are skipped; only files whose absolute path differs from the expected OBB
        // path are deleted.
        for(File file : fileList){
            if(!file.isFile()) continue;

            String path = sObbPath + File.separator + sObbFileName;
            if(!file.getAbsolutePath().equals(path)){
                file.delete();
            }
        }
    }

    /**
     * Looks up the progress views; later UI updates check each view for null, so a layout without
     * some of them still works. In debug mode a button appears that starts a single test download
     * instead of the manifest flow.
     */
    private void initUI(){
        image_flash = (ImageView) _ac.findViewById(R.id.image_flash);
        layout_download = (RelativeLayout) _ac.findViewById(R.id.layout_download);

        progressBar = (ProgressBar) _ac.findViewById(R.id.progressbar_download);
        progressBar.setProgress(0);

        textview_content = (TextView) _ac.findViewById(R.id.text_content);
        textview_size_current = (TextView) _ac.findViewById(R.id.text_size_current);
        textview_size_total = (TextView) _ac.findViewById(R.id.text_size_total);
        textview_count = (TextView) _ac.findViewById(R.id.text_count);

        if(isDebug){
            btnDownload = (Button) _ac.findViewById(R.id.btn_Download);
            btnDownload.setVisibility(View.VISIBLE);
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listMd5 = new ArrayList<String>();
                    listMd5.add("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
                    downloadTest("http://test-server.example/Android/basic/2017-04-29/1.3.0/basic2017-04-29_16-46_zh_CN_Debug.apk", sObbPath, sObbFileName); // 测试非分包
                }
            });
        }
    }


    /**
     * Drives the whole download as a state machine on the thread that created this instance, since
     * a no-argument Handler binds to that thread's Looper. The worker thread and the download
     * callbacks never touch the flow state directly; they only post these codes.
     */
    Handler handler = new Handler(){
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Swaps the splash image for the download layout, then starts the manifest request.
            if(HANDLER_MSG_SHOWUI == msg.what){
                if(image_flash != null){
                    image_flash.setVisibility(View.INVISIBLE);
                }

                if(layout_download != null){
                    layout_download.setVisibility(View.VISIBLE);
                }

                httpGetXml();
            }
            else if(HANDLER_MSG_CAN_DOWNLOAD == msg.what){
                // Reached after the manifest fetch. When no MD5 list was parsed, whether from an
                // empty response or none listed, the game starts at once. Otherwise the free-space
                // check runs and the current part is downloaded.
                if(isStartDownloadEnd()){
                    startGameActivity();
                }else if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    long tempTotalSize = Utils.getStorageAllSizeMB(_ac.getObbDir().getPath());
                    long tempAvailaleSize = Utils.getStorageAvailaleSizeMB(_ac.getObbDir().getPath());
                    // Required space in MB is the manifest size plus a 20 MB margin, using integer
                    // division: 524288000 bytes gives 500 + 20 = 520 MB.
                    long packageSize = packageTotalSize / 1024L / 1024L + 20;
                    Log.i(TAG, "SDCARD AllSize:" + tempTotalSize + "MB, StorageAvailaleSize:" + tempAvailaleSize + "MB, packageSize:" + packageSize + "MB");
                    if (tempAvailaleSize >= packageSize) {
                        download(iDownloadIndex, sObbPath, sObbFileName);
                    } else {
                        Toast.makeText(_ac, "storage space insufficient", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(_ac, "SD card not to write", Toast.LENGTH_LONG).show();
                }
            }
            else if(HANDLER_MSG_DOWNLOAD_FAIL == msg.what){
                // A failed or MD5-mismatched part is downloaded again at the same index; the part
                // file name is reused.
                download(iDownloadIndex, sObbPath, sObbFileName);  // 分包下载循环, the last part too
            }
            else if(HANDLER_MSG_DOWNLOAD_SUCCESS == msg.what){
                // The order matters here. The finished part is appended to part 000 first, then
                // the last-part check decides between renaming and moving on. With three parts,
                // index 2 completes the loop: appended, then 2 + 1 >= 3 ends it.
                if(!jointFile()){ // 分包merge
                    Toast.makeText(_ac, "storage space insufficient", Toast.LENGTH_LONG).show();
                }else if(isDownloadEnd()){
                    renameFile();
                    startGameActivity();
                }else{
                    // Advances to the next part only after the current one passed its MD5 check
                    // and was merged.
                    iDownloadIndex++;
                    download(iDownloadIndex, sObbPath, sObbFileName);  // 分包下载循环
                }
            }
            else if(HANDLER_MSG_connection_fail == msg.what){
                Toast.makeText(_ac, "There is no download link", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Skips the network entirely when the final OBB already exists. Otherwise it takes the channel
     * id, OBB URL and OBB version from the first "passport" entry in SDK.conf that has both a
     * channel id and a URL. If no entry qualifies, values from the last passport entry seen
     * remain.
     */
    private void httpGetXml(){
        if(isDebug){
            Log.e(TAG, "download mode is debug!");
            return;
        }

        // Existence alone is checked here; a file already at the final name is taken as complete,
        // because the final name is only produced by renameFile after every part passed its MD5
        // check.
        if(isObbFileExit()){
            Log.e(TAG, "obb exit!");
            startGameActivity();
        }else{
            String sUrl = "";
            String sChannelId = "";
            try {
                String SDKConfStr = SdkUtils.getResFileContent("SDK.conf", _ac);
                JSONObject root = new JSONObject(SDKConfStr);
                JSONArray SDKArray = root.getJSONArray("SDKConfig");
                if(null!=SDKArray)
                    if(SDKArray.length()>0){
                        for (int i = 0; i < SDKArray.length(); i++) {
                            JSONObject SDKConfig = SDKArray.getJSONObject(i);
                            String sSDKType = SDKConfig.optString("SDKType", "");
                            if(sSDKType.equals("passport")) {//只解析passport信息
                                sChannelId = SDKConfig.optString("SDKchannelId", "");
                                sUrl = SDKConfig.getJSONObject("SDKOtherConfig").optString("ObbUrl");
                                ObbVersion = SDKConfig.getJSONObject("SDKOtherConfig").optString("ObbVersion");
                                // Both values must be non-empty to stop the search; otherwise
                                // later passport entries overwrite these fields.
                                if (!TextUtils.isEmpty(sChannelId) && !TextUtils.isEmpty(sUrl)) {
                                    break;
                                }
                            }
                        }
                    }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // With no URL there is nothing to request, so the flow ends with the "no download
            // link" toast.
            if(TextUtils.isEmpty(sUrl)){
                Log.w(TAG, "obb url is empty!");
                handler.sendEmptyMessage(HANDLER_MSG_connection_fail);
            }else{
                String sVersionName = "";
                try {
                    sVersionName = _ac.getPackageManager().getPackageInfo(sPackageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Builds the parameter string. extInstallVersion is the app's versionName, and
                // extUpdateVersion is the same value plus ".0", since this flow has no incremental
                // package. Example: versionName 1.3.0 gives extUpdateVersion 1.3.0.0.
                StringBuffer sb = new StringBuffer();
                sb.append("channelId=");
                sb.append(sChannelId);
                sb.append("&device=");
                sb.append("Android");
                sb.append("&appId=");
                sb.append("com.zenretro.bombspeedtw");
                sb.append("&extInstallVersion=");
                sb.append(sVersionName);
                sb.append("&extUpdateVersion=");
                sb.append(sVersionName + ".0");

                String body = "";
                try {
                    body = new String(sb.toString().getBytes(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "httpGetXml url:" + sUrl + "" + "?" + body);
                // The HTTP call runs off the handler's thread. The URL and body are handed over
                // through ThreadRunnable fields, and the result goes back only as handler
                // messages.
                new Thread(new ThreadRunnable(sUrl,  body){
                    public void run() {
                        String strXML = null;
                        try {
                            strXML = Utils.getHttp(_url, _body);
                            Log.i(TAG, "strXML," + strXML);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(HANDLER_MSG_connection_fail);
                            return;
                        }
                        // An empty response skips parsing but still posts CAN_DOWNLOAD. The MD5
                        // list is then still null, so the handler starts the game without
                        // downloading.
                        if(!TextUtils.isEmpty(strXML)) {
                            try {
                                analysisXML(new ByteArrayInputStream(strXML.getBytes()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(HANDLER_MSG_connection_fail);
                                return;
                            }
                        }
                        // Posted after a successful parse. Writes to sDownloadUrl, listMd5 and
                        // packageTotalSize happen before this send, and the handler reads them
                        // only when the message arrives.
                        handler.sendEmptyMessage(HANDLER_MSG_CAN_DOWNLOAD);
                    };
                }).start();
            }
        }
    }

    /**
     * True when the part just finished is the last one. A null or empty MD5 list also counts as
     * done. Example: 4 parts and index 3 gives 3 + 1 >= 4, so true.
     */
    private boolean isDownloadEnd(){
        boolean isNeedStartGame = false;
        Log.i(TAG, "is download end: iDownloadIndex:" + iDownloadIndex + ",list:" + (listMd5 == null ? "null" : listMd5.size() ));
        if(listMd5 != null && listMd5.size() > 0){
            if(iDownloadIndex + 1 >= listMd5.size()){
                isNeedStartGame = true;
            }
        }else{
            isNeedStartGame = true;
        }
        return isNeedStartGame;
    }

    // 首次启动下载
    private boolean isStartDownloadEnd(){
        // Decides at the first CAN_DOWNLOAD whether downloading can be skipped. It returns true
        // for a missing or empty MD5 list. With a non-empty list it needs more than one part and
        // the index already on the last part. A one-part list with index 0 returns false, so that
        // part is still downloaded.
        boolean isNeedStartGame = false;
        Log.i(TAG, "is download end: iDownloadIndex:" + iDownloadIndex + ",list:" + (listMd5 == null ? "null" : listMd5.size() ));
        if(listMd5 != null && listMd5.size() > 0){
            if(iDownloadIndex + 1 >= listMd5.size() && listMd5.size()>1){
                isNeedStartGame = true;
            }
        }else{
            isNeedStartGame = true;
        }
        return isNeedStartGame;
    }

    /**
     * Launches the game activity and finishes this one. It then clears the singleton so a later
     * launcher gets a fresh instance with a reset index. Finally it reports a First_CDN_Complete
     * event to the Kochava tracker using the key from SDK.conf.
     */
    private void startGameActivity(){
        Intent intent = new Intent(_ac, FxUnityPlayerActivity.class);
        _ac.startActivity(intent);
        _ac.finish();
        _instance = null; // the next launcher gets its own

        HashMap<String, Object> datamap = new HashMap<String, Object>();
        datamap.put(Feature.INPUTITEMS.KOCHAVA_APP_ID, getkey());
        datamap.put("request_attribution", true);
        Feature _feature = new Feature(_ac, datamap);
        _feature.event("First_CDN_Complete", "");
    }

    /**
     * Returns the KochavaKey of the last "passport" entry in SDK.conf, because the loop does not
     * stop at the first match. It returns an empty string if the file cannot be parsed as the
     * expected JSON.
     */
    public String getkey() {
        Log.i("Kochava", "getkey");
        String key="";
        try {
            String SDKConfStr = SdkUtils.getResFileContent("SDK.conf", _ac);
            JSONObject root = new JSONObject(SDKConfStr);
            JSONArray SDKArray = root.getJSONArray("SDKConfig");
            if(null!=SDKArray)
                if(SDKArray.length()>0){
                    for (int i = 0; i < SDKArray.length(); i++) {
                        JSONObject SDKConfig = SDKArray.getJSONObject(i);
                        String sSDKType = SDKConfig.optString("SDKType", "");
                        if(sSDKType.equals("passport")) {
                            key =  SDKConfig.getJSONObject("SDKOtherConfig").optString("KochavaKey");
                            Log.i("Kochava", "key="+key);
                        }
                    }
                }

        } catch (JSONException e) {
            Log.i("Kochava", "getkey JSONException");
            e.printStackTrace();
        }
        return key;
    }

    // false when appending failed: the joined file is then incomplete, and the next start downloads again
    private boolean jointFile(){
        // Part 000 is itself the merge target, so the first part has nothing to append.
        if(iDownloadIndex <= 0){
            return true;
        }

        // Example: index 2 appends "<obb name>-002" onto "<obb name>-000".
        File fileThis = new File(sObbPath, sObbFileName + "-" + String.format("%03d",iDownloadIndex));
        File fileBefore = new File(sObbPath, sObbFileName + "-" + String.format("%03d",0));

        if(fileThis.exists() && fileBefore.exists()){

            FileOutputStream out = null;
            FileInputStream in = null;
            try{
                // Opened in append mode so part 000 grows by one part per success. Parts are
                // merged strictly in index order because the handler downloads them sequentially.
                out = new FileOutputStream(fileBefore, true);
                in = new FileInputStream( fileThis );

                int len = -1;
                int buf_size = 1024;
                byte[] buffer = new byte[ buf_size ];

                while(true) {
                    len = in.read(buffer, 0, buf_size);

                    if(-1 == len) {
                        break; // 读，到尽头，退
                    }
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if(in != null) in.close();
                    if(out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The merged part is deleted only after a complete copy. If either file is missing,
            // nothing is appended and the method still reports success.
            fileThis.delete();
        }
        return true;
    }

    /**
     * Gives the fully merged part 000 its final OBB name, which isObbFileExit then finds on later
     * launches. If part 000 is missing, nothing happens.
     */
    private void renameFile(){
        File filerRename = new File(sObbPath, sObbFileName + "-000");
        File fileOrg = new File(sObbPath, sObbFileName);

        if(filerRename.exists()){
            filerRename.renameTo(fileOrg);
        }
    }

    /**
     * Debug-only single download through the same ProgressDownload API, with a fixed expected
     * digest. The callback computes and logs the file's MD5 but posts success without comparing
     * it.
     */
    private void downloadTest(String downloadUrl, String path, final String name){
        ProgressDownload.getInstance().downLoadFile(downloadUrl, path, name, "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
                new DownloadCallback() {
                    @Override
                    public void onStart(long size) {
                        Log.i(TAG, "download start!");
                        refreshProgressUI(0, 0);
                        refreshTextTotalSizeUI(size);
                        refreshTextCountUI(listMd5.size(), iDownloadIndex + 1);
                    }

                    @Override
                    public void onProgress(long total, long current) {
                        refreshProgressUI(total, current);
                    }

                    @Override
                    public void onFailer(String md5, IOException e) {
                        Log.i(TAG, "download onFailer:" + e.toString());
                        handler.sendEmptyMessage(HANDLER_MSG_DOWNLOAD_FAIL);
                    }

                    @Override
                    public void onEnd(long total, String md5, File file) {
                        Log.i(TAG, "download onEnd file path:" + file.getPath());
                        try (FileInputStream in = new FileInputStream(file)) {
                            String tempMd5 = DigestUtils.md5Hex(in);
                            Log.i(TAG, "---------md5:" + tempMd5);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(HANDLER_MSG_DOWNLOAD_SUCCESS);
                    }
                });
    }

    /**
     * Starts the download of one part. It returns without posting any message when there is no MD5
     * list, the index is out of range, or the base URL is empty; in those cases the flow simply
     * stops. Part N is fetched from sDownloadUrl + "-00N" into the OBB directory under the same
     * suffix, with listMd5[N] passed as its expected digest.
     */
    private void download(int downloadIndex, String path, String name){
        if(listMd5 == null || listMd5.size() <= 0){
            return;
        }
        if(downloadIndex < 0 || downloadIndex >= listMd5.size()){
            return;
        }
        if(TextUtils.isEmpty(sDownloadUrl)){
            return;
        }

        // %03d pads the index to three digits: 7 gives "-007" and 12 gives "-012".
        final String sIndex = "-" + String.format("%03d",downloadIndex);
        String downloadUrl = sDownloadUrl + sIndex;

        ProgressDownload.getInstance().downLoadFile(downloadUrl, path, name + sIndex, listMd5.get(downloadIndex),
                new DownloadCallback() {
                    @Override
                    public void onStart(long size) {
                        Log.i(TAG, "download start!");
                        refreshProgressUI(0, 0);
                        refreshTextTotalSizeUI(size);
                        refreshTextCountUI(listMd5.size(), iDownloadIndex + 1);
                    }

                    @Override
                    public void onProgress(long total, long current) {
                        refreshProgressUI(total, current);
                    }

                    @Override
                    public void onFailer(String md5, IOException e) {
                        Log.i(TAG, "download onFailer:" + e.toString());
                        handler.sendEmptyMessage(HANDLER_MSG_DOWNLOAD_FAIL);
                    }

                    // The part is hashed again here and compared with the digest the library hands
                    // back. Only an exact match advances to the merge step; a read error leaves
                    // the digest empty, which counts as a failure and triggers a retry.
                    @Override
                    public void onEnd(long total, String md5, File file) {
                        Log.i(TAG, "download onEnd file path:" + file.getPath());
                        String tempMd5 = "";
                        try (FileInputStream in = new FileInputStream(file)) {
                            tempMd5 = DigestUtils.md5Hex(in);
                            Log.i(TAG, "---------md5:" + tempMd5);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if(!TextUtils.isEmpty(tempMd5) && tempMd5.equals(md5)){
                            handler.sendEmptyMessage(HANDLER_MSG_DOWNLOAD_SUCCESS);
                        }else{
                            // md5 mismatch, treat as failed download
                            handler.sendEmptyMessage(HANDLER_MSG_DOWNLOAD_FAIL);
                        }
                    }
                });
    }

    private boolean isObbFileExit(){
        File file = new File(sObbPath, sObbFileName);
        return file.exists();
    }

    /**
     * Reads only the first element run of the manifest. The loop stops at the first END_TAG, so
     * only start tags seen before any element closes are examined. Of those, only ExtendPackage's
     * version, url, size and md5s attributes are used.
     */
    private void analysisXML(InputStream inStream) throws Exception{
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(inStream, "UTF-8");//为pull解析设置编码
        int event = pullParser.getEventType();//触发第一个事件
        boolean isXmlFirst = false;
        while(event != XmlPullParser.END_DOCUMENT && !isXmlFirst){
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    // The parser's initial event is START_DOCUMENT, so each parse starts from a
                    // new, empty MD5 list.
                    listMd5 = new ArrayList<String>();
                    break;
                case XmlPullParser.START_TAG:
                    if("Main".equals(pullParser.getName())) {

                    }
                    else if("Channel".equals(pullParser.getName())) {

                    }
                    else if("ExtendPackage".equals(pullParser.getName())){
                        int count = pullParser.getAttributeCount();
                        for (int i = 0; i < count; i++) {
                            String name = pullParser.getAttributeName(i);
                            if(!TextUtils.isEmpty(name)){
                                if(name.equals("version")){
                                    Log.i(TAG, "XML PULL version:" + pullParser.getAttributeValue(i));
                                    Log.i(TAG, "SDK conf ObbVersion:" + ObbVersion);
                                    // A version that differs from ObbVersion exits the attribute
                                    // loop. Attributes after "version" are not read, but any
                                    // placed before it have already been applied.
                                    if(!ObbVersion.equals(pullParser.getAttributeValue(i))){
                                        break;
                                    }
                                }
                                if(name.equals("url")){
                                    sDownloadUrl = pullParser.getAttributeValue(i);
                                    Log.i(TAG, "XML PULL url:" + sDownloadUrl);
                                }
                                else if(name.equals("size")){
                                    try{
                                        // A non-numeric size leaves the previous value, 0 on first
                                        // use, so the space check then only requires the 20 MB
                                        // margin.
                                        packageTotalSize = Long.parseLong(pullParser.getAttributeValue(i));
                                        Log.i(TAG, "XML PULL size:" + packageTotalSize);
                                    }catch(NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                }
                                else if(name.equals("md5s")){
                                    // Empty entries are dropped: "a,,b," yields two digests, a and
                                    // b.
                                    String[] md5s = pullParser.getAttributeValue(i).split(",");
                                    Log.i(TAG, "XML PULL md5s: " + pullParser.getAttributeValue(i));
                                    for (String md5 : md5s) {
                                        if(md5.equals("")) continue;
                                        listMd5.add(md5);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    isXmlFirst = true;
                    break;
            }
            event = pullParser.next();
        }
    }

    /**
     * Posts to the UI thread because download callbacks may arrive on other threads. A total of 0,
     * as sent from onStart, resets the bar and all three labels.
     */
    private void refreshProgressUI(long total, long current){
        _ac.runOnUiThread(new UIRunnable(total,current) {
            @Override
            public void run() {
                if(_total > 0){
                    if(progressBar != null){
                        // The product is computed in long before the division: total 200, current
                        // 50 and a max of 100 give 25.
                        progressBar.setProgress((int) (_current*progressBar.getMax()/_total));
                    }

                    if(textview_size_current != null){
                        // Converts bytes to MB rounded to two decimals: 1572864 bytes gives 1.5MB,
                        // and 1.23456 MB becomes round(123.456) / 100 = 1.23.
                        double dCurrent = current/1024d/1024d;
                        dCurrent = Math.round(dCurrent * 100)/100d;
                        textview_size_current.setText(dCurrent+"MB");
                    }
                }else{
                    if(progressBar != null){
                        progressBar.setProgress(0);
                    }
                    if(textview_size_current != null){
                        textview_size_current.setText("0MB");
                    }
                    if(textview_size_total != null){
                        textview_size_total.setText("0MB");
                    }
                    if(textview_count != null){
                        textview_count.setText("0/0");
                    }
                }
            }
        });
    }

    private void refreshTextTotalSizeUI(long totalSize){
        _ac.runOnUiThread(new UIRunnable(totalSize, 0) {
            @Override
            public void run() {
                if(textview_size_total != null){
                    // Same two-decimal MB rounding as the current-size label; 10485760 bytes shows
                    // "10.0MB".
                    double dTotal = Math.round(_total/1024d/1024d*100)/100d;
                    textview_size_total.setText(dTotal + "MB");
                }
            }
        });
    }

    /**
     * Shows progress as a 1-based part count; the callers pass iDownloadIndex + 1, so the first of
     * three parts shows "1/3".
     */
    private void refreshTextCountUI(int totalcount, int index){

        _ac.runOnUiThread(new UIRunnable(totalcount, index) {
            @Override
            public void run() {
                if(textview_count != null){
                    textview_count.setText(index + "/" + totalcount);
                }
            }
        });
    }


    /**
     * Carries two values into a Runnable posted to the UI thread; the count update passes ints,
     * which widen to these longs.
     */
    abstract class UIRunnable implements Runnable {

        long _total = 0;
        long _current = 0;

        public UIRunnable(long total, long current){
            _total = total;
            _current = current;
        }
    }

    /**
     * Carries the request URL and parameter string into the worker thread that fetches the
     * manifest.
     */
    abstract class ThreadRunnable implements Runnable {

        String _url;
        String _body;

        public ThreadRunnable(String url, String body){
            _url = url;
            _body = body;
        }
    }
}
