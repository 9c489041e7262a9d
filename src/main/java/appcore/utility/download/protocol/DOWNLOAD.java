/*
 * Persists one queued download as a DOWNLOAD row; DownloadService picks rows by downloadStatus in
 * id order and stores the manager's task_id, total size and save path.
 */
package appcore.utility.download.protocol;

import foundation.activeandroid.DataBaseModel;
import foundation.activeandroid.annotation.Column;
import foundation.activeandroid.annotation.Table;

@Table(name = "DOWNLOAD")
public class DOWNLOAD extends DataBaseModel{
	@Column(name = "url")
	public String url = "";
	@Column(name = "download_id")
	public String download_id = "";
	@Column(name = "title")
	public String title = "";
	@Column(name = "thumb")
	public String thumb = "";
	@Column(name = "path")
	public String path = "";
	@Column(name = "filename")
	public String filename = "";
	@Column(name = "progress")
	public int progress;
	@Column(name = "total")
	public long total;
	/**
	 * -1 means no manager task yet; the service only resumes rows whose task_id is above 0.
	 */
	@Column(name = "task_id")
	public int task_id = -1;
	@Column(name = "downloadStatus")
	public int downloadStatus;
}
