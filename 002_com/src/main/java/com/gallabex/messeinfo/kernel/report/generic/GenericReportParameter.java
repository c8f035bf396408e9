/*
 * Holds the select, from, where, group-by and order-by parts of one query as text values of
 * children of the root element of the XML request, which the base class keeps. Each getter and
 * setter pair reads or writes one of those values by its element name through the inherited
 * root-child accessors. Only the select part decides whether the parameter counts as complete.
 */
package com.gallabex.messeinfo.kernel.report.generic;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

public class GenericReportParameter extends DefaultReportParameter {

    private static final long serialVersionUID = 1L;

    /**
     * The description ids carry the same strings as the element names below, so "select" names
     * both the description and the XML element.
     */
    public static final String SELECT_DESCRIPTION_ID = "select";
    public static final String FROM_DESCRIPTION_ID = "from";
    public static final String WHERE_DESCRIPTION_ID = "where";
    public static final String ORDER_DESCRIPTION_ID = "orderBy";
    public static final String GROUP_DESCRIPTION_ID = "groupBy";

    public static final String SELECT_ELEMENT = "select";
    public static final String FROM_ELEMENT = "from";
    public static final String WHERE_ELEMENT = "where";
    public static final String ORDER_BY_ELEMENT = "orderBy";
    public static final String GROUP_BY_ELEMENT = "groupBy";

    public GenericReportParameter() {
    }


    public GenericReportParameter(XMLContainer xmlRequest) {
        super(xmlRequest);
    }


    public String getSelect() {
        String select = this.getRootChildElementValue(SELECT_ELEMENT);

        return select;
    }


    public void setSelect(String select) {
        this.setRootChildElementValue(SELECT_ELEMENT, select);
    }


    public String getFrom() {
        String from = this.getRootChildElementValue(FROM_ELEMENT);

        return from;
    }


    public void setFrom(String from) {
        this.setRootChildElementValue(FROM_ELEMENT, from);
    }


    public String getWhere() {
        String where = this.getRootChildElementValue(WHERE_ELEMENT);

        return where;
    }


    public void setWhere(String where) {
        this.setRootChildElementValue(WHERE_ELEMENT, where);
    }


    public String getGroupBy() {
        String groupBy = this.getRootChildElementValue(GROUP_BY_ELEMENT);

        return groupBy;
    }


    public void setGroupBy(String groupBy) {
        this.setRootChildElementValue(GROUP_BY_ELEMENT, groupBy);
    }


    public String getOrderBy() {
        String orderBy = this.getRootChildElementValue(ORDER_BY_ELEMENT);

        return orderBy;
    }


    public void setOrderBy(String orderBy) {
        this.setRootChildElementValue(ORDER_BY_ELEMENT, orderBy);
    }


    /**
     * Only select is checked, so a request with a select but no from still counts as complete. A
     * missing select element makes the getter return null and the result false.
     */
    @Override
    public boolean isComplete() {
        boolean complete = (this.getSelect() != null);

        return complete;
    }

}
