/*
 * Report parameter for profile lists that keeps its chosen select and order columns as child
 * elements of the XML document's root. Where-clause handling goes to a WhereClauseReportParameter
 * over the same container. Each setter first removes every existing element of its kind, then
 * writes one element per usable SQL field key, and each getter reads those elements back into
 * SelectField or OrderField objects. Errors while reading or writing are printed and swallowed, so
 * a getter then returns whatever fields it collected before the failure, possibly none.
 */
package com.gallabex.messeinfo.profile.report.profileList;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.IOrderFieldsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ISelectFieldsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.messeinfo.participant.report.participantList.OrderField;
import com.gallabex.messeinfo.participant.report.participantList.SelectField;
import com.gallabex.messeinfo.report.IWhereClauseReportParameter;
import com.gallabex.messeinfo.report.WhereClauseReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Report parameter for profile lists with where, select and order fields.
 */
public class ProfileListReportParameter extends DefaultReportParameter 
implements IWhereClauseReportParameter, ISelectFieldsReportParameter, IOrderFieldsReportParameter {
	
	private static final long serialVersionUID = 1L;
	
	public final static String DESCRIPTION_SELECT_ID = "profileSelectFields";

    public final static String DESCRIPTION_ORDER_ID = "profileOrderFields";

    /**
     * Each chosen column is stored as a root child element named select or order. It carries its
     * field key in the key attribute and, for select only, an optional label attribute.
     */
    public final static String SELECT_ELEMENT = "select";

    public final static String ORDER_ELEMENT = "order";

    public final static String KEY_ATTRIBUTE = "key";

    public final static String LABEL_ATTRIBUTE = "label";

    /**
     * Where clause parameter sharing this parameter's XML container.
     */
    protected WhereClauseReportParameter whereClauseReportParameter;

    public ProfileListReportParameter(XMLContainer xmlRequest) {
        super(xmlRequest);
        // Uses getXMLContainer() so the where fields and SQL parameters are kept in this
        // parameter's own container.
        whereClauseReportParameter = new WhereClauseReportParameter(getXMLContainer());
    }

    @Override
    public List<WhereField> getWhereFields() {
        return whereClauseReportParameter.getWhereFields();
    }

    @Override
    public void setSQLParameters(List<SQLParameter> sqlParameters) {
        whereClauseReportParameter.setSQLParameters(sqlParameters);
    }
    
    @Override
    public List<SelectField> getSelectFields() {
        List<SelectField> selectKeys = new ArrayList<SelectField>();
        try {
            Document document = xmlContainer.getDocument();
            Element rootElement = document.getRootElement();
            List<Element> selectElems = rootElement.getChildren(SELECT_ELEMENT);
            if (selectElems != null) {
                for (Element selectElem : selectElems) {
                    String key = selectElem.getAttributeValue(KEY_ATTRIBUTE);
                    String label = selectElem.getAttributeValue(LABEL_ATTRIBUTE);
                    // Elements without a key attribute are skipped; a missing label is kept as
                    // null.
                    if (key != null) {
                        SelectField selectField = new SelectField();
                        selectField.key = key;
                        selectField.label = label;
                        selectKeys.add(selectField);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectKeys;
    }

    @Override
    public void setSelectSQLFields(List<SQLField> sqlFields) {
        try {
            Document document = xmlContainer.getDocument();
            Element rootElement = document.getRootElement();
            // Clearing first makes the call a full replacement: passing null or an empty list
            // leaves no select elements at all.
            rootElement.removeChildren(SELECT_ELEMENT);
            int idx = 0;
            if (sqlFields != null) {
                for (SQLField sqlField : sqlFields) {
                    // Null fields, and fields whose key is null or empty, are skipped without
                    // leaving a gap in idx.
                    if (sqlField != null) {
                        String key = sqlField.getKey();
                        if (key != null && key.length() > 0) {
                            Element selectElement = new Element(SELECT_ELEMENT);
                            selectElement.setAttribute(KEY_ATTRIBUTE, key);
                            // Inserting at positions 0, 1, 2 keeps the given order and places the
                            // select elements before any other root content; for keys name and
                            // city the root starts with select key=name, then select key=city.
                            // Only the key is written, so a later getSelectFields returns these
                            // fields with a null label.
                            rootElement.addContent(idx++, selectElement);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<OrderField> getOrderFields() {
        List<OrderField> orderFields = new ArrayList<OrderField>();
        try {
            Document document = xmlContainer.getDocument();
            Element rootElement = document.getRootElement();
            // Despite the variable name, these are the order elements; any lacking a key attribute
            // are skipped.
            List<Element> selectElems = rootElement.getChildren(ORDER_ELEMENT);
            if (selectElems != null) {
                for (Element selectElem : selectElems) {
                    String key = selectElem.getAttributeValue(KEY_ATTRIBUTE);
                    if (key != null) {
                        OrderField orderField = new OrderField();
                        orderField.key = key;
                        orderFields.add(orderField);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderFields;
    }

    @Override
    public void setOrderSQLFields(List<SQLField> sqlFields) {
        try {
            Document document = xmlContainer.getDocument();
            Element rootElement = document.getRootElement();
            // Same full replacement as for select elements, but the new order elements are
            // appended after all existing root content, keeping the list's order.
            rootElement.removeChildren(ORDER_ELEMENT);
            if (sqlFields != null) {
                for (SQLField sqlField : sqlFields) {
                    if (sqlField != null) {
                        String key = sqlField.getKey();
                        if (key != null && key.length() > 0) {
                            Element orderElement = new Element(ORDER_ELEMENT);
                            orderElement.setAttribute(KEY_ATTRIBUTE, key);
                            rootElement.addContent(orderElement);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isComplete() {
        // getSelectFields returns a list even when no select element exists, so this result
        // follows the superclass check.
        boolean complete = super.isComplete() && this.getSelectFields() != null;
        return complete;
    }
}
