/*
 * Builds SQL WHERE fragments for an invoice search that test the organisation name of the
 * invoice's recipient participant. The constructor derives the field's key and translatable label
 * from the given Mode. getWhereTerm then wraps the inherited string comparison in an exists
 * subquery on PARTICIPANT, matched through i.FK_RECIPIENT, and uses the same Mode to choose which
 * organisation column or columns to compare. The enclosing query must alias the invoice table as
 * i.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import de.brirotra.common.AddressRole;

import java.util.List;

public class InvoiceOrganisationSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;


	/**
	 * Set once in the constructor and read by getWhereTerm, so the label and the compared columns
	 * always follow the same mode.
	 */
	private Mode mode;

	
	public InvoiceOrganisationSQLField(List<SQLFieldPath> pathList, Mode mode) {
		// Key and label are passed as null here and assigned by the switch below.
		super((String) null, (String) null, false, true, true, (I18NString) null, pathList);
		
		this.mode = mode;
		
		switch (mode) {
			case ANY : 
				this.key   = "anyOrganisation";
				this.label = Address.ORGANISATION;
				break;
			case MAIN_ADR:
				this.key   = "mainOrganisation";
				// The label renders as the organisation label followed by the role in parentheses,
				// for example "Organisation (Main)".
				this.label = new I18NPattern(Address.ORGANISATION).append(" (").append(AddressRole.MAIN).append(")");
				break;			
			case INV_ADR:
				this.key   = "invoiceOrganisation";
				this.label = new I18NPattern(Address.ORGANISATION).append(" (").append(AddressRole.INVOICE).append(")");
				break;			
			case ADR_1:
				this.key   = "organisation1";
				this.label = new I18NPattern(Address.ORGANISATION).append(" ").append(1);
				break;			
			case ADR_2:
				this.key   = "organisation2";
				this.label = new I18NPattern(Address.ORGANISATION).append(" ").append(2);
				break;			
			case ADR_3:
				this.key   = "organisation3";
				this.label = new I18NPattern(Address.ORGANISATION).append(" ").append(3);
				break;			
			case ADR_4:
				this.key   = "organisation4";
				this.label = new I18NPattern(Address.ORGANISATION).append(" ").append(4);
				break;			
		}
	}
	
	
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		StringBuilder sql = new StringBuilder();
		// The subquery is opened here and closed by the "))" appended at the end, so every branch
		// below must emit one balanced condition.
		sql.append("exists (select p.ID from PARTICIPANT p where p.ID = i.FK_RECIPIENT and (");


		// switching between DBFields depending on the mode 
		switch (mode) {
			case ANY:
				// Each of the four columns is compared on its own and the results are ORed, so a
				// match in any address counts.
				sql.append("(");
				sql.append( super.getWhereTerm("p.ORGANISATION_1", value, sqlOperator, values) );
				sql.append(") or (");
				sql.append( super.getWhereTerm("p.ORGANISATION_2", value, sqlOperator, values) );
				sql.append(") or (");
				sql.append( super.getWhereTerm("p.ORGANISATION_3", value, sqlOperator, values) );
				sql.append(") or (");
				sql.append( super.getWhereTerm("p.ORGANISATION_4", value, sqlOperator, values) );
				sql.append(")");
				break;
			case MAIN_ADR:
				// The CASE picks the column whose number is stored in MAIN_ADDRESS_NUMBER; a
				// number outside 1 to 4 yields NULL.
				final String SQL_MAIN_ORGANISATION = "(case p.MAIN_ADDRESS_NUMBER when 1 then p.ORGANISATION_1 when 2 then p.ORGANISATION_2 when 3 then p.ORGANISATION_3 when 4 then p.ORGANISATION_4 end)";
				sql.append( super.getWhereTerm(SQL_MAIN_ORGANISATION, value, sqlOperator, values) );
				break;
			case INV_ADR:
				final String SQL_INV_ORGANISATION = "(case p.INVOICE_ADDRESS_NUMBER when 1 then p.ORGANISATION_1 when 2 then p.ORGANISATION_2 when 3 then p.ORGANISATION_3 when 4 then p.ORGANISATION_4 end)";
				sql.append( super.getWhereTerm(SQL_INV_ORGANISATION, value, sqlOperator, values) );
				break;
			case ADR_1:
				sql.append( super.getWhereTerm("p.ORGANISATION_1", value, sqlOperator, values));
				break;
			case ADR_2:
				sql.append( super.getWhereTerm("p.ORGANISATION_2", value, sqlOperator, values));
				break;				
			case ADR_3:
				sql.append( super.getWhereTerm("p.ORGANISATION_3", value, sqlOperator, values));
				break;				
			case ADR_4:
				sql.append( super.getWhereTerm("p.ORGANISATION_4", value, sqlOperator, values));
				break;		
		}
				
		
		// Closes the "and (" group and the exists parenthesis.
		sql.append("))");
		return sql.toString();
	}
	
}
