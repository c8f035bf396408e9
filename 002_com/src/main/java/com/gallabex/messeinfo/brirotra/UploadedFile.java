package com.gallabex.messeinfo.brirotra;

import com.gallabex.messeinfo.kernel.data.DataStoreVO;

/**
 * A file uploaded for a registration form, with its type, its language and its data store entry.
 */
public class UploadedFile {
	
	private UploadableFileType type;
	private String language;
	private DataStoreVO dataStoreVO;
	
	
	/**
	 * @return the type
	 */
	public UploadableFileType getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(UploadableFileType type) {
		this.type = type;
	}
	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * @return the dataStoreVO
	 */
	public DataStoreVO getDataStoreVO() {
		return dataStoreVO;
	}
	/**
	 * @param dataStoreVO the dataStoreVO to set
	 */
	public void setDataStoreVO(DataStoreVO dataStoreVO) {
		this.dataStoreVO = dataStoreVO;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UploadedFile [type=");
		builder.append(type);
		builder.append(", language=");
		builder.append(language);
		// Prints only the data store ID and tolerates a null data store, which keeps the output
		// short and avoids a NullPointerException.
		if (dataStoreVO != null) {
			builder.append(", dataStoreVO.id=");
			builder.append(dataStoreVO.getID());
		}
		else {
			builder.append(", dataStoreVO=null");
		}
		builder.append("]");
		return builder.toString();
	}

	

}
