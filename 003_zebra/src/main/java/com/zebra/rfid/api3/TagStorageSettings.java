package com.zebra.rfid.api3;

import java.util.Vector;

/**
 *
 * This class provides setters and getters to change optional properties of the
 * tags that may be inventoried and stored in memory
 *
 */
public class TagStorageSettings {

	/**
	 * Defaults are 4096 tags and 64 bytes (0x40) each for bank data and tag IDs, with all tag
	 * fields reported.
	 */
	public TagStorageSettings()
	{
		maxTagCount = 0x1000;		//4096
		maxMemoryBankByteCount = 0x40;
		maxTagIDByteCount = 0x40;

		// Fills the field list the same way in every constructor so getTagFields is never empty by
		// default.
		tagFields.add(TAG_FIELD.ALL_TAG_FIELDS);
		enableAccessReports = false;
	}

	/**
	 * This constructor leaves both report flags false.
	 */
	public TagStorageSettings(int maxTagCount, int maxMemoryBankByteCount,int maxTagIDByteCount)
	{
		this.maxTagCount = maxTagCount;
		this.maxMemoryBankByteCount = maxMemoryBankByteCount;
		this.maxTagIDByteCount = maxTagIDByteCount;

		tagFields.add(TAG_FIELD.ALL_TAG_FIELDS);
	}


	public TagStorageSettings(int maxTagCount, int maxMemoryBankByteCount,int maxTagIDByteCount,
			TAG_FIELD tagField, boolean enableAccessReports) {
		this.maxTagCount = maxTagCount;
		this.maxMemoryBankByteCount = maxMemoryBankByteCount;
		this.maxTagIDByteCount = maxTagIDByteCount;
		// A null tagField is added as given, so getTagFields would then return a null entry.
		this.tagFields.add(tagField);
		this.enableAccessReports = enableAccessReports;

	}
		/**
		 * maximum number of tags.
		 */
		private int maxTagCount;

		/**
		 * maximum number of bytes to store in memory for each memory bank.
		 */
		private int maxMemoryBankByteCount;

		/**
		 * maximum size of each tag ID in bytes.
		 */

		private int maxTagIDByteCount;

		/**
		 * Vector to maintain list of TAG_FIELD to be retrieved with each tag. By default ALL_TAG_FIELDS.
		 */

		private Vector tagFields = new Vector();

		/** if true, reports for access operations are also generated */

		private boolean enableAccessReports;

		/** if true, reports for Tag Events are also generated */
		private boolean enableTagEventReports;

		/**
		 * @return the maximum number of tags to be inventoried by RFID reader.
		 */
		int getMaxTagCount() {
			return maxTagCount;
		}

		/**
		 * @param maxTagCount maximum number of tags to be inventoried by RFID reader.
		 */
		void setMaxTagCount(int maxTagCount) {
			this.maxTagCount = maxTagCount;
		}

		/**
		 * @return the maximum amount of a specific memory bank content to be retrieved from RFID in bytes.
		 */
		int getMaxMemoryBankByteCount() {
			return maxMemoryBankByteCount;
		}

		/**
		 * @param maxMemoryBankByteCount the maximum amount of a specific memory bank content to be retrieved from RFID in bytes.
		 */
		void setMaxMemoryBankByteCount(int maxMemoryBankByteCount) {
			this.maxMemoryBankByteCount = maxMemoryBankByteCount;
		}

		/**
		 * @return the amount of Tag ID to be retrieved from RFID reader.
		 */
		int getMaxTagIDByteCount() {
			return maxTagIDByteCount;
		}

		/**
		 * @param maxTagIDByteCount the amount of Tag ID to be retrieved from RFID reader.
		 */
		void setMaxTagIDByteCount(int maxTagIDByteCount) {
			this.maxTagIDByteCount = maxTagIDByteCount;
		}

		/**
		 * @return the array of tag fields required to be filled on inventory. By default all the fields are retrieved for each tag, otherwise only requested one are retrieved.
		 */
		public TAG_FIELD[] getTagFields() {
			// The Vector is copied into a new array, so a caller cannot change the stored list
			// through the result.
			TAG_FIELD[] Arr = new TAG_FIELD[tagFields.size()];
			for (int i = 0; i < tagFields.size(); i++)
				Arr[i] = (TAG_FIELD) tagFields.get(i);
			return Arr;
		}


		/**
		 * Sets the array of TAG_FIELD for each tag field to be retrieved on inventory. By default all the fields are retrieved for each tag, otherwise only requested one are retrieved.
		 * @param arrTagFields array of TAG_FIELD for each tag field to be retrieved on inventory.
		 */
		public void setTagFields(TAG_FIELD[] arrTagFields) {

			// clear all fields first
			tagFields.clear();

			// A null array throws NullPointerException after the list is already cleared; an empty
			// array leaves no fields.
			for(int i = 0 ; i < arrTagFields.length ; i++)
				tagFields.add(arrTagFields[i]);

		}

		public void setTagFields(TAG_FIELD tagField) {
			tagFields.clear();
			tagFields.add(tagField);
		}

		/**
		 * @return true if access reports are to be generated for inventory.
		 */
		boolean isEnableAccessReports() {
			return enableAccessReports;
		}

		/**
		 * @param enableAccessReports if true, access reports are to be generated for inventory.
		 */
		void setEnableAccessReports(boolean enableAccessReports) {
			this.enableAccessReports = enableAccessReports;
		}

		/**
		 * @return true if tag event reports are to be generated for inventory.
		 */
		boolean isEnableTagEventReports() {
			return enableTagEventReports;
		}
		/**
		 * @param enableTagEventReports if true, tag event reports are to be generated for inventory.
		 */
		void setEnableTagEventReports(boolean enableTagEventReports) {
			this.enableTagEventReports = enableTagEventReports;
		}
}
