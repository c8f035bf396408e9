/*
 * Collects the outcome of creating hotel cancellation terms: each created term is added to a list,
 * and each rejected input bumps one of four counters. getMessage builds one localized summary from
 * these figures, so all adds and increments must happen before it is called.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.hotel.HotelMessage;
import com.gallabex.util.CollectionsHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Zurückgeliefertes Ergebnis beim Anlegen von Hotel Stornoregeln 
 *
 */
public class CreateHotelCancelationTermResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Created lazily on the first add, so it stays null when nothing was created.
	 */
	private List<HotelCancelationTermVO> cancelationTermVOs;
	private int failCount;
	private int zeroCount;
	private int greaterCount;
	private int differentSignumCount;	
	
	/**
	 * Counts the created terms, giving 0 while the list is still null.
	 */
	public int getSuccessCount() {
		int count = 0;
		if (cancelationTermVOs != null) {
			count = cancelationTermVOs.size();
		}
		return count;
	}
	
	/**
	 * Returns null rather than an empty list if no term was ever added.
	 */
	public List<HotelCancelationTermVO> getHotelCancelationTermVOs() {
		return cancelationTermVOs;
	}

	public void addHotelCancelationTermVO(
			HotelCancelationTermVO hotelCancelationTermVO) {
		if (cancelationTermVOs == null) {
			cancelationTermVOs = CollectionsHelper.createArrayList();
		}
		this.cancelationTermVOs.add(hotelCancelationTermVO);
	}

	public int getFailCount() {
		return failCount;
	}

	public void incFailCount() {
		this.failCount++;
	}
	
	public int getZeroCount() {
		return zeroCount;
	}

	public void incZeroCount() {
		this.zeroCount++;
	}
	
	public int getGreaterCount() {
		return greaterCount;
	}

	public void incGreaterCount() {
		this.greaterCount++;
	}
	
	public int getDifferentSignumCount() {
		return differentSignumCount;
	}

	public void incDifferentSignumCount() {
		this.differentSignumCount++;
	}

	/**
	 * The success line is always written: a count of 1 uses the singular text, while any other
	 * count, including 0, uses the plural text with <successCount> filled in. Each further counter
	 * adds a new line only when it is at least 1; for example zero 0, greater 2, fail 1 appends
	 * the plural greater line with <greaterCount> set to 2, then the singular fail line.
	 */
	public I18NString getMessage() {
		I18NPattern msg = new I18NPattern(10);
		
		if (getSuccessCount() == 1) {
			msg.append(HotelMessage.CreateHotelCancelationTermsResultMessage_success_one);
		} else {
			msg.append(HotelMessage.CreateHotelCancelationTermsResultMessage_success_many);
			msg.putReplacement("<successCount>", getSuccessCount());
		}
		
		if (getZeroCount() == 1) {
			msg.append("\n");
			msg.append(HotelMessage.CreateHotelCancelationTermsResultMessage_zero_one);
		} else if (getZeroCount() > 1) {
			msg.append("\n");
			msg.append(HotelMessage.CreateHotelCancelationTermsResultMessage_zero_many);
			msg.putReplacement("<zeroCount>", getZeroCount());
		}
		
		if (getGreaterCount() == 1) {
			msg.append("\n");
			msg.append(HotelMessage.CreateHotelCancelationTermsResultMessage_greater_one);
		} else if (getGreaterCount() > 1) {
			msg.append("\n");
			msg.append(HotelMessage.CreateHotelCancelationTermsResultMessage_greater_many);
			msg.putReplacement("<greaterCount>", getGreaterCount());
		}
	
		if (getFailCount() == 1) {
			msg.append("\n");
			msg.append(HotelMessage.CreateHotelCancelationTermsResultMessage_fail_one);
		} else if (getFailCount() > 1) {
			msg.append("\n");
			msg.append(HotelMessage.CreateHotelCancelationTermsResultMessage_fail_many);
			msg.putReplacement("<failCount>", getFailCount());
		}

		return msg;
	}

}
