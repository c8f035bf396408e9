/*
 * Collects the outcome of creating cancellation terms: the created VOs, plus four counters for
 * cases that produced no term, which the caller raises one at a time. getMessage turns them into a
 * single localized text. Its first line always reports the successes, and further lines appear
 * only for counters above zero.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.participant.ParticipantMessage;
import com.gallabex.util.CollectionsHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Ergebnis der Erzeugung von Stornobedingungen: die erzeugten VOs sowie
 * Zaehler fuer die nicht erzeugten Faelle.
 *
 */
public class CreateProgrammeCancelationTermResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the first add, so getProgrammeCancelationTermVOs returns null rather than
	 * an empty list when nothing was created.
	 */
	private List<ProgrammeCancelationTermVO> cancelationTermVOs;
	private int failCount;
	private int zeroCount;
	private int greaterCount;
	private int differentSignumCount;

	/**
	 * Derived from the list size rather than kept as a counter, so it is 0 while the list is still
	 * null.
	 */
	public int getSuccessCount() {
		int count = 0;

		if (cancelationTermVOs != null) {
			count = cancelationTermVOs.size();
		}
		return count;
	}

	public List<ProgrammeCancelationTermVO> getProgrammeCancelationTermVOs() {
		return cancelationTermVOs;
	}

	public void addProgrammeCancelationTermVO(ProgrammeCancelationTermVO programmeCancelationTermVO) {

		if (cancelationTermVOs == null) {
			cancelationTermVOs = CollectionsHelper.createArrayList();
		}

		this.cancelationTermVOs.add(programmeCancelationTermVO);
	}

	public int getFailCount() {
		return failCount;
	}

	public void incFailCount() {
		failCount++;
	}

	public int getZeroCount() {
		return zeroCount;
	}

	public void incZeroCount() {
		zeroCount++;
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


	public I18NString getMessage() {

		final I18NPattern msg = new I18NPattern(10);

		// The success line is always written; a count of 0 takes the many-pattern with
		// <successCount> set to 0.
		if (getSuccessCount() == 1) {
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_success_one);
		}
		else {
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_success_many);
			msg.putReplacement("<successCount>", getSuccessCount());
		}

		// Each further counter adds a new line only when it is above zero. A count of 1 uses the
		// one-pattern without a placeholder; a higher count uses the many-pattern with its number,
		// so zeroCount 3 adds zero_many with <zeroCount> 3.
		if (getZeroCount() == 1) {
			msg.append("\n");
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_zero_one);
		}
		else
		if (getZeroCount() > 1) {
			msg.append("\n");
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_zero_many);
			msg.putReplacement("<zeroCount>", getZeroCount());
		}

		if (getGreaterCount() == 1) {
			msg.append("\n");
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_greater_one);
		}
		else
		if (getGreaterCount() > 1) {
			msg.append("\n");
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_greater_many);
			msg.putReplacement("<greaterCount>", getGreaterCount());
		}

		if (getDifferentSignumCount() == 1) {
			msg.append("\n");
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_differentSignum_one);
		}
		else
		if (getDifferentSignumCount() > 1) {
			msg.append("\n");
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_differentSignum_many);
			msg.putReplacement("<differentSignumCount>", getDifferentSignumCount());
		}

		// The failure line, when present, always comes last.
		if (getFailCount() == 1) {
			msg.append("\n");
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_fail_one);
		}
		else
		if (getFailCount() > 1) {
			msg.append("\n");
			msg.append(ParticipantMessage.CreateProgrammeCancelationTermsResultMessage_fail_many);
			msg.putReplacement("<failCount>", getFailCount());
		}


		return msg;
	}

}
