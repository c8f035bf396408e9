/*
 * Holds one general ledger account: its number, name, description, tax code and finance flag, with
 * static limits for each field. validate() trims the name and description, then passes each field
 * and its limits to the InvalidValue checks, which collect every failure into one
 * InvalidValuesException. It throws that exception if anything failed; otherwise it records
 * success in the valid flag. Each setter clears the flag, so the next validate() runs the checks
 * again. getLabel() builds the display text from the zero-padded number and the name.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.text.DecimalFormat;
import java.util.Date;

/**
 *  Allgemeine Buchhaltungskonten.
 **/
@SuppressWarnings("serial")
public class ImpersonalAccountVO extends AbstractVO<Integer> {
    private static final long serialVersionUID = 1L;

    /**
     * Pads to eight digits, matching MAX_DIGITS_NO; for example, 42 is formatted as "00000042". It
     * is shared by all instances, so getLabel() locks on it while formatting.
     */
    public static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("00000000");


    /*========================================================================
     * Attributes
     *========================================================================*/


    /**
     * no will be the primary key of the impersonal account list
     */
    public static final String FIELD_NO = "no";
    /**
     * The range 1 to 99999999 is exactly the numbers that fit the eight-digit format.
     */
    public static final int MIN_NO = 1;
    public static final int MAX_NO = 99999999;
    public static final int MAX_DIGITS_NO = 8;
    public static final boolean NULL_ALLOWED_NO = false;

    public static final String FIELD_NAME = "name";
    public static final int MAX_LENGTH_NAME = 30;
    public static final int MIN_LENGTH_NAME = 1;
    public static final boolean NULL_ALLOWED_NAME = true;

    public static final String FIELD_DESCRIPTION = "description";
    public static final int MAX_LENGTH_DESCRIPTION = 1000;
    public static final int MIN_LENGTH_DESCRIPTION = 1;
    public static final boolean NULL_ALLOWED_DESCRIPTION = true;

    /**
     * tax might have a tax code (tax can be used)
     */
    public static final String FIELD_TAX_CODE = "taxCode";
    /**
     * The tax code has a maximum length but no minimum, and validate() does not trim it.
     */
    public static final int MAX_LENGTH_TAX_CODE = 5;
    public static final boolean NULL_ALLOWED_TAX_CODE = true;

    protected Integer no;
    protected String name;
    protected String description;
    protected String taxCode;
    /**
     * The finance flag has no limits, and validate() does not check it.
     */
    protected boolean financeAccount;

    // Set after a successful validate(), reset by every setter.
    private boolean valid = false;

    public ImpersonalAccountVO() {
        super();
    }

    /********************************************
     * Construct VO with the minimal needed data
     ****************************************/
    public ImpersonalAccountVO(Date newTime, Date editTime, String newUser, String editUser,
            Integer no, String name, String description,
            String taxCode, boolean financeAccount) {

        super(newTime, editTime, newUser, editUser);
        this.no = no;
        this.name = name;
        this.description = description;
        this.taxCode = taxCode;
        this.financeAccount = financeAccount;
    }

    /**
     * no will be the primary key of the impersonal account list
     */
    @Override
    public Integer getPrimaryKey() {
        return no;
    }

    @Override
    public ImpersonalAccountVO clone() {
        ImpersonalAccountVO clone = (ImpersonalAccountVO) super.clone();
        return clone;
    }

    @Override
    public void validate() throws InvalidValuesException {
        // Once validation has passed, repeat calls do nothing until a setter clears the flag.
        if (valid) {
            return;
        }

        // Trimming comes before the checks, so the length limits apply to the trimmed text. The
        // trimmed values are written back to the fields without clearing the valid flag.
        this.name = AbstractVO.trim(this.name);
        this.description = AbstractVO.trim(this.description);

        // Failures are collected instead of thrown one by one, so a caller sees every bad field at
        // once.
        InvalidValuesException ive = new InvalidValuesException();

        InvalidValue.checkInteger(ive, this.no, FIELD_NO, NULL_ALLOWED_NO, MAX_NO, MIN_NO);
        InvalidValue.checkString(ive, this.name, FIELD_NAME, NULL_ALLOWED_NAME, MAX_LENGTH_NAME, MIN_LENGTH_NAME);
        // Unlike the name, the description check is given no minimum length.
        InvalidValue.checkString(ive, this.description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, MAX_LENGTH_DESCRIPTION);
        InvalidValue.checkString(ive, this.taxCode, FIELD_TAX_CODE, NULL_ALLOWED_TAX_CODE, MAX_LENGTH_TAX_CODE);

        // The exception is thrown only if at least one check added a failure. Otherwise valid is
        // set below.
        if (ive.count() > 0) {
            throw ive;
        }

        valid = true;
    }

    /**
     * no will be the primary key of the impersonal account list
     */
    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.valid = false;
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.valid = false;
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.valid = false;
        this.description = description;
    }

    /**
     * Returns true for any non-null code, including an empty one.
     */
    public boolean hasTax() {
        if (this.taxCode != null) {
            return true;
        }
        return false;
    }


    /**
     * tax might have a tax code (tax can be used)
     */
    public String getTaxCode() {
        return this.taxCode;
    }

    public void setTaxCode(String value) {
        this.valid = false;
        this.taxCode = value;
    }

    public boolean isFinanceAccount() {
        return financeAccount;
    }

    public void setFinanceAccount(boolean financeAccount) {
        this.valid = false;
        this.financeAccount = financeAccount;
    }

    /**
     * For number 42 and name "Kasse", this gives "00000042 - Kasse". With a null name it gives
     * just "00000042". With a null number it gives an empty string, even if a name is set.
     */
    public String getLabel() {
        String label = "";
        if (this.no != null) {
            synchronized (NUMBER_FORMAT) {
                label = NUMBER_FORMAT.format(this.no.longValue());
            }
            if (this.name != null) {
                label += " - " + this.name;
            }
        };
        return label;
    }
}
