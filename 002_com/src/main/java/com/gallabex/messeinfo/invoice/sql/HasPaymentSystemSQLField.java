/*
 * Builds search criteria and a result column that test whether the person row aliased ps in the
 * enclosing query has an uncancelled PAYMENT with a payment system, either any system or one given
 * PaymentSystem. Values travel in two forms: getValues and getSQLParameter work with constant
 * names, while the SQL compares the PAYMENT_SYSTEM column against db keys. getWhereTerm therefore
 * expects the name produced by getSQLParameter and converts it back to the db key before binding
 * it. A field bound to one system in its constructor narrows only the select term; the where term
 * depends on the chosen value alone.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.util.MapHelper;

import de.brirotra.finance.PaymentSystem;

import java.util.List;
import java.util.Map;

public class HasPaymentSystemSQLField extends StringSQLField {
	private static final long serialVersionUID = 1L;

	/**
	 * Base key; a field bound to one system uses KEY plus "." plus the constant name.
	 */
	public static final String KEY = "hasPaymentSystem";

	/**
	 * Null for the general field, which makes getSelectTerm require only a non-null
	 * PAYMENT_SYSTEM.
	 */
	private PaymentSystem paymentSystem = null;


	public HasPaymentSystemSQLField(List<SQLFieldPath> pathList) {
		super(KEY, (String) null, true, true, false, (I18NString) InvoiceLabel.HasPaymentSystem, pathList);
	}


	public HasPaymentSystemSQLField(List<SQLFieldPath> pathList, PaymentSystem paymentSystem) {
		super(
				KEY + "." + paymentSystem.name(),
				(String) null, true, false, false,
				(I18NString) new I18NPattern(InvoiceLabel.HasPaymentSystem).append(" (").append(paymentSystem).append(")"),
				pathList
				);

		this.paymentSystem = paymentSystem;
	}


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		// Falls value ein PaymentSystem ist, konvertiere es in einen String
		if (value instanceof PaymentSystem) {
			value = ((PaymentSystem) value).name();
		}
		// Falls value ein String ist, versuche ihn in ein PaymentSystem zu konvertieren
		else if (value instanceof String && !YES_KEY.toString().equals(value)) {
			String s = (String) value;
			PaymentSystem paymentSystem = null;
			try {
				paymentSystem = PaymentSystem.valueOf(s);
			}
			catch (Exception e) {
				// When the name lookup throws, the string is tried as a db key instead, so both
				// "name" and "db key" input end up as the constant name below.
				paymentSystem = PaymentSystem.valueOfDbKey(s);
			}
			if (paymentSystem == null) {
				// A string that is neither a name nor a db key is rejected here rather than
				// failing later in getWhereTerm.
				throw new InvalidValuesException("Parameter value cannot be converted to a PaymentSystem: " + value);
			}
			value = paymentSystem.name();
		}
		// ansonsten die Methode in der Superklasse aufrufen
		return super.getSQLParameter(value, sqlOperator);
	}



	@Override
	public Map<Object, Object> getValues() {
		if (values == null) {
			// Built once and reused; the yes entry comes first, followed by every payment system
			// in declaration order.
			values = MapHelper.createLinkedHashMap(PaymentSystem.values().length + 1);
			values.put(YES_KEY, KernelLabel.Yes);
			for (PaymentSystem paymentSystem : PaymentSystem.values()) {
				values.put(paymentSystem.name(), paymentSystem);
			}
		}
		return values;
	}

	@Override
	public String getSelectTerm(String language) {
		StringBuilder sql = new StringBuilder(512);

		sql.append(" exists (select * from PAYMENT p where p.CANCELATION_DATE is null and p.FK_PAYER = ps.ID");
		if (paymentSystem != null) {
			sql.append(" and p.PAYMENT_SYSTEM = '");
			// The db key, not the name, is what the PAYMENT_SYSTEM column holds, so it is written
			// into the literal.
			sql.append(paymentSystem.getDbKey());
			sql.append("'");
		}
		else {
			sql.append(" and p.PAYMENT_SYSTEM is not null");
		}
		sql.append(")");

		String sqlTerm = BooleanSQLField.convertBooleanSqlTermToString(sql.toString(), language);
		return sqlTerm;
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

		StringBuilder sqlTerm = new StringBuilder();
		// EQUAL produces "exists", NOT_EQUAL "not exists"; every other operator throws
		// IllegalArgumentException.
		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		}
		else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		sqlTerm.append("exists (select PAYMENT.ID from PAYMENT where CANCELATION_DATE is null and PAYMENT.FK_PAYER = ps.ID and PAYMENT.PAYMENT_SYSTEM ");
		if (YES_KEY.toString().equals(value)) {
			sqlTerm.append("is not null)");
		}
		else {
			sqlTerm.append("= ?)");
			// Requires the constant name as produced by getSQLParameter; a non-string value fails
			// the cast, and a string that is not a name fails in valueOf. Example: value "X" binds
			// X's db key to the placeholder.
			PaymentSystem paymentSystem = PaymentSystem.valueOf((String) value);
			values.add(paymentSystem.getDbKey());
		}

		return sqlTerm.toString();
	}

}
