/*
 * Runs a download queue kept in DOWNLOAD rows, starting one waiting row at a time. On creation it
 * starts the first waiting row in id order, or stops itself when no row is waiting. A
 * DownloadManagerPro built in init reports connection loss, progress and completion to a listener,
 * which sends Messages to MyHandler; MyHandler forwards each one to DownloadEventbus and, after a
 * finish, starts the next waiting row. Commands come back on the same bus through onEvent: cancel,
 * cancel all, pause and go on, start now. init must run before any download call, since it creates
 * the manager every call uses.
 */
package appcore.utility.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import appcore.utility.download.DownloadConstant;
import appcore.utility.download.DownloadEventbus;
import appcore.utility.download.ZipExtractorTask;
import appcore.utility.download.protocol.DOWNLOAD;
import appcore.utility.download.vender.majid.core.DownloadManagerPro;
import appcore.utility.download.vender.majid.report.ReportStructure;
import appcore.utility.download.vender.majid.report.listener.DownloadManagerListener;

import com.blueware.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.blueware.agent.android.instrumentation.HttpInstrumentation;

import foundation.activeandroid.query.Delete;
import foundation.activeandroid.query.Select;
import foundation.helper.FilesUtils;
import foundation.helper.MD5Tools;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class DownloadService extends Service {

    /**
     * Created in init; every add, start, pause and delete goes through it.
     */
    DownloadManagerPro mDownloadManagerPro;

    private MyHandler mHandler;

    /** 等待 */
    public static final int DOWNLOAD_STATE_WAIT = 0;
    /** 下载中 */
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    /** 暂停 */
    public static final int DOWNLOAD_STATE_PAUSE = 2;
    /** 已下载 */
    public static final int DOWNLOAD_STATE_DOWNLOADED = 3;



    /**
     * Last snapshot of the rows; each scan reloads it from the database first, so it is not kept
     * up to date between scans.
     */
    private List<DOWNLOAD> downloadList;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    @Override
    public void onCreate() {
        super.onCreate();
        init();
        // The check keeps the service from being registered on the bus twice.
        if(!DownloadEventbus.getDownloadEvent().isregister(this)){
        	DownloadEventbus.getDownloadEvent().register(this);
        }
        mHandler = new MyHandler(this);
        // Rows come back ordered by id, so the waiting row with the lowest id is the one started.
        downloadList = new Select().from(DOWNLOAD.class).orderBy("id ASC").execute();
        if(downloadList!=null&&downloadList.size()>0){
        	// num counts rows that are not waiting; it only reaches the list size when no row
        	// waits, which stops the service. With statuses 3, 2, 3, num reaches 3 at the last
        	// row; a waiting row breaks out before that can happen.
        	int num = 0;
        	for(int i =0;i<downloadList.size();i++){
        		DOWNLOAD downloadData = downloadList.get(i);
        		if(downloadData.downloadStatus==DOWNLOAD_STATE_WAIT){
        			// A row whose task the manager still knows is resumed under the same task_id;
        			// otherwise a new task is added.
        			if(downloadData.task_id>0&&mDownloadManagerPro.singleDownloadStatus(downloadData.task_id)!=null){
        				resumeDownload(downloadData);
        			}else{
        				download(downloadData);
        			}
        			
        			// START is posted straight to the bus rather than through MyHandler.
        			Message msg = new Message();
        			msg.what = DownloadConstant.DOWNLOAD_START;
        			msg.obj = downloadData;
        			DownloadEventbus.getDownloadEvent().post(msg);
        			break;
        		}else{
        			num++;
        			if(num==downloadList.size()){
        				Intent intent = new Intent(getBaseContext(),
        						DownloadService.class);
        				stopService(intent);
        			}
        			continue;
        		}
        	}
        }else{
        	Intent intent = new Intent(getBaseContext(),
					DownloadService.class);
			stopService(intent);
        }
    }
    
    /**
     * 初始化
     */
    public void init(){
        mDownloadManagerPro = new DownloadManagerPro(this.getApplicationContext());
        // Only connection loss, progress and completion send messages; the other callbacks are
        // empty.
        mDownloadListener = new DownloadManagerListener() {
        	
            /**
             * 监听下载开始
             * @param taskID 下载文件ID
             */
            @Override
            public void OnDownloadStarted(long taskID) {
            }

            /**
             * 下载暂停
             * @param taskID 下载文件 ID
             */
            @Override
            public void OnDownloadPaused(long taskID) {
            }

            /**
             * 下载完成
             * @param taskID  下载文件 ID
             */
            @Override
            public void OnDownloadFinished(long taskID) {
            }

			@Override
			public void OnDownloadRebuildStart(long taskID) {
				
			}

			@Override
			public void OnDownloadRebuildFinished(long taskID) {
				
			}

			/**
			 * 监听下载失败
			 * @param taskID 下载文件 ID
			 */
			@Override
			public void connectionLost(long taskID) {
				// Unlike startFailed, this failure message carries no row or task id.
				Message msg = new Message();
				msg.what = DownloadConstant.DOWNLOAD_FAILED;
				mHandler.sendMessage(msg);
				
			}

			/**
			 * 监听线程状态
			 * @param taskID  下载文件 ID
			 * @param progress 进度 0-100
			 * @param downloadedLength  下载的文件长度
			 */
			@Override
			public void onDownloadProcess(long taskID, double progress,
					long downloadedLength) {
				// Progress is truncated to an int, so 42.7 becomes 42; obj is the manager's report
				// for the task.
				Message msg = new Message();
				ReportStructure reportStructure = mDownloadManagerPro.singleDownloadStatus((int)taskID);
				msg.what = DownloadConstant.DOWNLOAD_UPDATE_PROGRESS;
				msg.arg1 = (int) taskID;
				msg.arg2 = (int) progress;
				msg.obj = reportStructure;
				mHandler.sendMessage(msg);
			}


            /**
             * 监听下载完成
             * @param taskID  下载文件 ID
             */
            @Override
            public void OnDownloadCompleted(long taskID) {
                ReportStructure reportStructure = mDownloadManagerPro.singleDownloadStatus((int) taskID);
            	
                // 状态 5 表示下载已完成
                if(reportStructure!=null&&reportStructure.getState()== 5){
                	// The row is found by task_id; marking it DOWNLOADED keeps it out of waiting
                	// scans and out of cancel-all.
                	DOWNLOAD downLoadDataRefresh = new Select().from(DOWNLOAD.class).where("task_id= ?", taskID).executeSingle();
                    if(downLoadDataRefresh!=null){
                    	downLoadDataRefresh.total =reportStructure.getTotalSize();
                    	downLoadDataRefresh.downloadStatus = DOWNLOAD_STATE_DOWNLOADED;
                    	downLoadDataRefresh.path =reportStructure.getSaveAddress();
                    	downLoadDataRefresh.save();
                    }
                    
                    // Sent even when no row matched, with obj null; MyHandler still starts the
                    // next row.
                    Message msg = new Message();
                    msg.what = DownloadConstant.DOWNLOAD_FINISHED;
                    msg.obj = downLoadDataRefresh;
                    mHandler.sendMessage(msg);
					
					
					if (reportStructure != null) {
						final File file = new File(
								reportStructure.getSaveAddress());
						final String address = reportStructure.getName();
						// The saved archive is extracted into a folder next to it, named by the
						// report's name: with a save path of /a/b/x.zip and a name of x, the
						// target is /a/b/x.
						ZipExtractorTask task = new ZipExtractorTask(
								reportStructure.getSaveAddress(),
								 file.getParent() + "/" + address,
								getApplicationContext(), null);
						Void[] params = new Void[0];
						AsyncTaskInstrumentation.execute(task, params);
					}
                }
            }
        };

        // The listener must exist before this call, which is why it is built first.
        mDownloadManagerPro.init(getApplicationContext(), 1, mDownloadListener);
    }
    


    @Override
    public void onDestroy() {
    	// Unregistering stops onEvent from running after the service is gone.
    	if(DownloadEventbus.getDownloadEvent().isregister(this)){
    		DownloadEventbus.getDownloadEvent().unregister(this);
    	}
        super.onDestroy();
    }
    private class MyHandler extends Handler {
        /**
         * Once the service has been collected, messages are dropped without being forwarded.
         */
        private final WeakReference<DownloadService> serviceReference;

        private MyHandler(DownloadService service) {
            serviceReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadService service = serviceReference.get();
            if (service != null) {
                if (msg.what == DownloadConstant.DOWNLOAD_FINISHED) {
                    // The next row starts first, so DOWNLOAD_NEXT is posted before this FINISHED
                    // message is forwarded.
                    downLoadNext();
                }
                DownloadEventbus.getDownloadEvent().post(msg);
            }
        }
    }
    DownloadManagerListener mDownloadListener;
    
    /**
     * 获取重定向地址
     * @param path 原始地址
     * @return 重定向后的地址，网络出错时为 null
     * @throws MalformedURLException
     */
    public String redirectPath(String path) throws MalformedURLException {
        //resultPath is the final address after redirects
        String resultPath=null;
        URL url = null;
        HttpURLConnection conn = null;
        try {
            // A malformed path is rethrown; any other I/O error only returns null.
            url = new URL(path);
            if (url != null) {
                conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                // getResponseCode sends the request, so getURL then gives the address after
                // redirects; HttpURLConnection does not follow a redirect that switches protocol.
                conn.setInstanceFollowRedirects(true);
                conn.getResponseCode();
                resultPath = conn.getURL().toString();
            }
        } catch (MalformedURLException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return resultPath;
    }

	/**
	 * 下载
	 * 
	 * @param data
	 *            要下载的数据
	 */
	public void download(DOWNLOAD data) {
		// The task name is derived from the url through hashKeyForDisk.
		int taskId = mDownloadManagerPro.addTask(
				MD5Tools.hashKeyForDisk(data.url),
				data.url, true, false);
		// The row is saved as DOWNLOADING before start; a start failure marks it paused and
		// moves on to the next task.
		data.task_id = taskId;
		data.downloadStatus = DOWNLOAD_STATE_DOWNLOADING;
		data.save();
		try {
			mDownloadManagerPro.startDownload(taskId);
		} catch (IOException e) {
			e.printStackTrace();
			startFailed(data);
		}
	}

	/**
	 * A download that could not start is marked paused and reported failed, and the next task
	 * goes ahead.
	 */
	private void startFailed(DOWNLOAD data) {
		data.downloadStatus = DOWNLOAD_STATE_PAUSE;
		data.save();
		Message msg = new Message();
		msg.what = DownloadConstant.DOWNLOAD_FAILED;
		msg.obj = data;
		DownloadEventbus.getDownloadEvent().post(msg);
		// This row is now PAUSE, so the scan passes over it instead of retrying it at once.
		downLoadNext();
	}

	/**
	 * 续传
	 * 
	 * @param data
	 *            要下载的数据
	 */
	public void resumeDownload(DOWNLOAD data) {
		// Reuses the stored task_id; no new task is added.
		data.downloadStatus = DOWNLOAD_STATE_DOWNLOADING;
		data.save();
		try {
			mDownloadManagerPro.startDownload(data.task_id);
		} catch (IOException e) {
			e.printStackTrace();
			startFailed(data);
		}
	}

	/**
	 * 开始下一个下载任务
	 */
	public void downLoadNext() {
		// Unlike onCreate, a waiting row here always gets a new task, even if it already has a
		// task_id, and NEXT is posted instead of START.
		downloadList = new Select().from(DOWNLOAD.class).orderBy("id ASC").execute();
        if(downloadList!=null&&downloadList.size()>0){
        	int num = 0;
        	for(int i =0;i<downloadList.size();i++){
        		DOWNLOAD downloadData = downloadList.get(i);
        		if(downloadData.downloadStatus==DOWNLOAD_STATE_WAIT){
					download(downloadData);
					Message msg = new Message();
					msg.what = DownloadConstant.DOWNLOAD_NEXT;
					msg.obj = downloadData;
					DownloadEventbus.getDownloadEvent().post(msg);
        			break;
        		}else{
        			num++;
        			if(num==downloadList.size()){
        				Intent intent = new Intent(getBaseContext(),
        						DownloadService.class);
        				stopService(intent);
        			}
        			continue;
        		}
        	}
        }else{
        	Intent intent = new Intent(getBaseContext(),
					DownloadService.class);
			stopService(intent);
        }
	}

	/**
	 * 消息中心
	 * 
	 * @param event
	 *            下载相关的 Message
	 */
	public void onEvent(Object event) {
		// Every object on this bus must be a Message. Messages the service posts itself reach here
		// too, and codes other than the four below are ignored.
		Message message = (Message) event;
		if (message.what == DownloadConstant.DOWNLOAD_CANCEL) {
			DOWNLOAD downloadData = (DOWNLOAD) message.obj;
			// The status is read from the posted object, not reloaded from the database; a
			// DOWNLOADED row is not deleted here.
			if(downloadData.downloadStatus==DOWNLOAD_STATE_PAUSE||downloadData.downloadStatus==DOWNLOAD_STATE_WAIT){
				mDownloadManagerPro.delete(downloadData.task_id, true);
				new Delete().from(DOWNLOAD.class).where("download_id = ?", downloadData.download_id)
				.execute();
			}else if(downloadData.downloadStatus==DOWNLOAD_STATE_DOWNLOADING){
				mDownloadManagerPro.delete(downloadData.task_id, true);
				new Delete().from(DOWNLOAD.class).where("download_id = ?", downloadData.download_id)
				.execute();
				// Only cancelling the active download moves the queue on.
				downLoadNext();
			}
		} else if (message.what == DownloadConstant.DOWNLOAD_CANCEL_ALL) {
			// Each row not yet downloaded loses its file, row and task, and then the service
			// stops; path is still "" for a row that never completed.
			List<DOWNLOAD> downloadDatas = new Select().from(DOWNLOAD.class).where("downloadStatus!= ?", DOWNLOAD_STATE_DOWNLOADED).execute();
			for(int i = 0;i<downloadDatas.size();i++){
				DOWNLOAD downloadData = downloadDatas.get(i);
				File file = new File(downloadData.path);
				FilesUtils.deleteFile(file);
				downloadData.delete();
				mDownloadManagerPro.delete(downloadData.task_id, true);
				
			}
			Intent intent = new Intent(getBaseContext(),
					DownloadService.class);
			stopService(intent);
		} else if (message.what == DownloadConstant.DOWNLOAD_PAUSE_LOAD_NEXT) {
			DOWNLOAD downloadData = (DOWNLOAD) message.obj;
			if (downloadData != null) {
				downloadData.downloadStatus = DOWNLOAD_STATE_PAUSE;
				mDownloadManagerPro.pauseDownload(downloadData.task_id);
				downloadData.save();
			}
			// The queue moves on even when obj is null.
			downLoadNext();
		} else if (message.what == DownloadConstant.DOWNLOAD_START_NOW) {
			DOWNLOAD downloadStart =  (DOWNLOAD) message.obj;
			downloadList = new Select().from(DOWNLOAD.class).orderBy("id ASC").execute();
	        if(downloadList!=null&&downloadList.size()>0){
	        	for(int i =0;i<downloadList.size();i++){
	        		DOWNLOAD downloadData = downloadList.get(i);
	        		if(downloadData.downloadStatus==DOWNLOAD_STATE_DOWNLOADING){
	        			// An active download is paused but set back to WAIT, so it rejoins the
	        			// queue. If A is downloading and B is started, A gets PAUSE_ONLY and B
	        			// starts; a later scan picks A again if it is the lowest waiting id.
	        			downloadData.downloadStatus = DOWNLOAD_STATE_WAIT;
	        			downloadData.save();
						mDownloadManagerPro.pauseDownload(downloadData.task_id);
						Message msg = new Message();
						msg.what = DownloadConstant.DOWNLOAD_PAUSE_ONLY;
						msg.obj = downloadData;
						DownloadEventbus.getDownloadEvent().post(msg);
	        		}
	        	}
	        }
	        // The same resume-or-add rule as in onCreate.
	        if(downloadStart.task_id>0&&mDownloadManagerPro.singleDownloadStatus(downloadStart.task_id)!=null){
				resumeDownload(downloadStart);
			}else{
				download(downloadStart);
			}

			Message msg = new Message();
			msg.what = DownloadConstant.DOWNLOAD_START;
			msg.obj = downloadStart;
			DownloadEventbus.getDownloadEvent().post(msg);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only refreshes the cached list; the queue is started in onCreate, so a start command to
		// a service that is already running does not start a waiting row.
		downloadList = new Select().from(DOWNLOAD.class).orderBy("id ASC").execute();
		return super.onStartCommand(intent, flags, startId);
	}
	
}
