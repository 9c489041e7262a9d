package appcore.utility.download.vender.majid.report;

/**
 * State of one download task. state: 0 added, 2 downloading, 3 paused or failed, 5 done.
 */
public class ReportStructure {
	public int id;
	public String name;
	public int state;
	public String url;
	/**
	 * 0 while the total is unknown.
	 */
	public long fileSize;
	/**
	 * Bytes saved so far; a resumed request starts its Range here.
	 */
	public long downloadLength;
	public String saveAddress;

	public long getTotalSize() {
		return fileSize;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}

	public String getSaveAddress() {
		return saveAddress;
	}
}
