package com.brisarel.appstream.greendaoPojo;

/**
 * Stored upload record, mapped by NetPhoneFileUploadDao. Every field is boxed and may be null.
 */
public class NetPhoneFileUpload {
	private Long    id;
	private String  fileName;
	private Long    fileSize;
	private Long    fileUploadedSize;
	private Boolean uploadFailed;
	private Boolean finished;
	private String  filePath;

	/**
	 * Arguments follow the column order of NetPhoneFileUploadDao.
	 */
	public NetPhoneFileUpload(Long id, String fileName, Long fileSize,
			Long fileUploadedSize, Boolean uploadFailed, Boolean finished,
			String filePath) {
		this.id               = id;
		this.fileName         = fileName;
		this.fileSize         = fileSize;
		this.fileUploadedSize = fileUploadedSize;
		this.uploadFailed     = uploadFailed;
		this.finished         = finished;
		this.filePath         = filePath;
	}

	public NetPhoneFileUpload() {
	}

	public Long getId() {
		return id;
	}

	public String getFileName() {
		return fileName;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public Long getFileUploadedSize() {
		return fileUploadedSize;
	}

	public Boolean getUploadFailed() {
		return uploadFailed;
	}

	public Boolean getFinished() {
		return finished;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileUploadedSize(Long fileUploadedSize) {
		this.fileUploadedSize = fileUploadedSize;
	}

	public void setUploadFailed(Boolean uploadFailed) {
		this.uploadFailed = uploadFailed;
	}

	public void setFinished(Boolean finished) {
		this.finished = finished;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
