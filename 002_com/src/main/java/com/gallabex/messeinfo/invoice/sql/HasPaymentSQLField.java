/*
 * Builds search criteria and a result column that test whether the person row aliased ps in the
 * enclosing query is the payer of at least one uncancelled PAYMENT row, optionally of a single
 * payment type. An instance is either general, created without a type, or bound to one
 * PaymentType, which then narrows the select term and extends the key and label. getSQLParameter
 * normalises incoming values to type names, getValues offers the yes entry plus the selectable
 * types, and getWhereTerm turns the chosen value into an exists or not-exists subquery, adding a
 * bind parameter when a type is chosen.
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

import de.brirotra.finance.PaymentType;

import java.util.List;
import java.util.Map;

public class HasPaymentSQLField extends StringSQLField {
	private static final long serialVersionUID = 1L;

	/**
	 * Null for the general field; only the second constructor sets it, and only getSelectTerm
	 * reads it.
	 */
	private PaymentType paymentType = null;

	public HasPaymentSQLField(List<SQLFieldPath> pathList) {
		super("hasPayment", (String) null, true, true, false, (I18NString) InvoiceLabel.HasPayment, pathList);
	}

	/**
	 * A null paymentType throws NullPointerException while the key is built, before the superclass
	 * constructor runs. Example: a type named X yields the key "hasPayment.X" and the label
	 * HasPayment followed by " (X)".
	 */
	public HasPaymentSQLField(List<SQLFieldPath> pathList, PaymentType paymentType) {
		super(
				"hasPayment." + paymentType.name(),
				(String) null, true, false, false,
				(I18NString) new I18NPattern(InvoiceLabel.HasPayment).append(" (").append(paymentType).append(")"),
				pathList
				);

		this.paymentType = paymentType;
	}


	/**
	 * An enum value is reduced to its name. A string that names a constant is replaced by that
	 * constant's name, which is the same text. Any other string, such as the yes key, passes
	 * through unchanged because the failed lookup is swallowed.
	 */
	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		// Falls value ein PaymentType ist, konvertiere es in einen String
		if (value instanceof PaymentType) {
			value = ((PaymentType) value).name();
		}
		else if (value instanceof String) {
			String s = (String) value;
			PaymentType paymentType = null;
			try {
				paymentType = PaymentType.valueOf(s);
			}
			catch (Exception e) {
				// do nothing
			}
			if (paymentType != null) {
				value = paymentType.name();
			}
		}

		return super.getSQLParameter(value, sqlOperator);
	}

	@Override
	public Map<Object, Object> getValues() {
		if (values == null) {
			// Filled on the first call and reused afterwards; the linked map keeps the yes entry
			// first, then the types in declaration order, and is sized for every type plus the yes
			// entry.
			values = MapHelper.createLinkedHashMap(PaymentType.values().length + 1);
			values.put(YES_KEY, KernelLabel.Yes);
			for (PaymentType paymentType : PaymentType.values()) {
				// Das Kompensationskonto taucht hier nicht auf
				if (paymentType != PaymentType.CLEARING) {
					values.put(paymentType.name(), paymentType);
				}
			}
		}
		return values;
	}

	@Override
	public String getSelectTerm(String language) {
		StringBuilder sb = new StringBuilder();

		// Ignores any selected value: the column only reflects whether an uncancelled payment
		// exists, restricted to this instance's type when one is set.
		sb.append(" exists (select * from PAYMENT p where p.CANCELATION_DATE is null and p.FK_PAYER = ps.ID");
		if (paymentType != null) {
			sb.append(" and p.TYPE='");
			sb.append(paymentType.name());
			sb.append("'");
		}
		sb.append(")");

		String sqlTerm = BooleanSQLField.convertBooleanSqlTermToString(sb.toString(), language);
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
		// Only EQUAL and NOT_EQUAL are accepted, and NOT_EQUAL just prefixes "not". Example:
		// NOT_EQUAL with "X" yields "not exists (... and PAYMENT.TYPE = ?)" and appends "X" to
		// values, whose order must match the placeholders of the whole statement.
		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		}
		else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		sqlTerm.append("exists (select PAYMENT.ID from PAYMENT where CANCELATION_DATE is null and PAYMENT.FK_PAYER = ps.ID");
		// The yes key matches any uncancelled payment of any type, so no placeholder is written
		// and nothing is added to values.
		if (YES_KEY.toString().equals(value)) {
			sqlTerm.append(")");
		}
		else {
			sqlTerm.append(" and PAYMENT.TYPE = ?)");
			values.add(value);
		}

		return sqlTerm.toString();
	}

}
