/*
 * Holds one download record, which NetPhoneFileDownloadDao stores as a row in the table DaoMaster
 * creates. Every field is a boxed type, so a value that was never set reads back as null. Unboxing
 * such a getter into a primitive, for example getFinished into a boolean, then throws a
 * NullPointerException.
 */
package com.brisarel.appstream.greendaoPojo;

public class NetPhoneFileDownload {
	private Long    id;
	private String  originFileName;
	private String  localFileName;
	private Long    fileSize;
	/**
	 * whether the download failed
	 */
	private Boolean downloadFailed;
	/**
	 * file is finished downloading
	 */
	private Boolean finished;
	private String  filePath;
	private Long    mid;

	/**
	 * 文件类型
	 */
	private Integer type;

	/**
	 * Sets every field at once, with arguments in the order the fields are declared. The empty
	 * constructor instead leaves every field null, to be filled through the setters.
	 */
	public NetPhoneFileDownload(Long id, String originFileName,
			String localFileName, Long fileSize,
			Boolean downloadFailed, Boolean finished, String filePath, Long mid,
			Integer type) {
		this.id              = id;
		this.originFileName  = originFileName;
		this.localFileName   = localFileName;
		this.fileSize        = fileSize;
		this.downloadFailed  = downloadFailed;
		this.finished        = finished;
		this.filePath        = filePath;
		this.mid             = mid;
		this.type            = type;
	}

	public NetPhoneFileDownload() {
	}

	public Boolean getDownloadFailed() {
		return downloadFailed;
	}

	public String getFilePath() {
		return filePath;
	}

	public Long getFileSize() {
		return fileSize;
	}

	/**
	 * Returns null rather than false when the flag was never set.
	 */
	public Boolean getFinished() {
		return finished;
	}

	public Long getId() {
		return id;
	}

	public String getLocalFileName() {
		return localFileName;
	}

	public Long getMid() {
		return mid;
	}

	public String getOriginFileName() {
		return originFileName;
	}

	public Integer getType() {
		return this.type;
	}

	public void setDownloadFailed(Boolean downloadFailed) {
		this.downloadFailed = downloadFailed;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFinished(Boolean finished) {
		this.finished = finished;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLocalFileName(String localFileName) {
		this.localFileName = localFileName;
	}

	public void setMid(Long mid) {
		this.mid = mid;
	}

	public void setOriginFileName(String originFileName) {
		this.originFileName = originFileName;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
