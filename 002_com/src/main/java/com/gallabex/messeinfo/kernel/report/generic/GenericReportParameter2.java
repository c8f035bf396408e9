/*
 * Stores any number of SQL statements in the XML document held by the base class's container, each
 * as an sqlStatement child of the root element with select and from children and optional where,
 * groupBy and orderBy children. getSQLStatements parses them back into SQLStatement objects,
 * setSQLStatements replaces all of them, and isComplete asks whether parsing yields at least one.
 * Both directions drop statements that lack a select or a from. JDOM and runtime errors are
 * printed and swallowed, so callers never see an exception from reading or writing.
 */
package com.gallabex.messeinfo.kernel.report.generic;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.xml.XMLContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;

public class GenericReportParameter2 extends DefaultReportParameter {

    private static final long serialVersionUID = 1L;

    public static final String SQL_STATEMENT_ELEMENT = "sqlStatement";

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

    public GenericReportParameter2() {
    }


    public GenericReportParameter2(XMLContainer xmlRequest) {
        super(xmlRequest);
    }


    /**
     * Parses the whole document on each call, so the result is true only when at least one
     * sqlStatement element has both a non-blank select and a non-blank from.
     */
    @Override
    public boolean isComplete() {
        // at least one SQLStatement must be given
        List<SQLStatement> sqlStatements = this.getSQLStatements();

        return CollectionsHelper.notEmpty(sqlStatements);
    }


    /**
     * Returns a new list on every call, in document order, and never null. A document that fails
     * to load gives an empty list, and a failure part way through gives the statements read so
     * far.
     */
    public List<SQLStatement> getSQLStatements() {
        List<SQLStatement> sqlStatements = new ArrayList<>();

        String select = null;
        String from = null;
        String where = null;
        String groupBy = null;
        String orderBy = null;

        Document document = null;
        try {
            // get XMLDocument
            document = this.xmlContainer.getDocument();

            Element rootElement = document.getRootElement();

            // now check if a sqlStatement child element is available
            List<Element> sqlStatementElementList = rootElement.getChildren( SQL_STATEMENT_ELEMENT );

            if (sqlStatementElementList != null) {

                for (Element sqlStatementElement : sqlStatementElementList) {

                    // getChildText gives null for a missing child, and trim turns whitespace-only
                    // text into null as well. So both <from/> and <from>  </from> cause the
                    // statement to be skipped.
                    select = sqlStatementElement.getChildText( SELECT_ELEMENT );
                    select = trim( select );
                    from = sqlStatementElement.getChildText( FROM_ELEMENT );
                    from = trim( from );

                    if (select != null && from != null) {

                        where = sqlStatementElement.getChildText( WHERE_ELEMENT );
                        where = trim( where );
                        // The optional parts are trimmed the same way, so a blank where reaches
                        // SQLStatement as null rather than as an empty string.
                        groupBy = sqlStatementElement.getChildText( GROUP_BY_ELEMENT );
                        groupBy = trim( groupBy );
                        orderBy = sqlStatementElement.getChildText( ORDER_BY_ELEMENT );
                        orderBy = trim( orderBy );
                        // create SQLStatement and add it to list
                        SQLStatement sqlStatement = new SQLStatement( select, from, where, groupBy, orderBy );
                        sqlStatements.add( sqlStatement );
                    }
                }

                return sqlStatements;
            }
        }
        catch (RuntimeException | JDOMException e) {
            e.printStackTrace();
        }

        return sqlStatements;
    }


    /**
     * Replaces every sqlStatement child of the root element with the given statements. A null
     * collection, null entries and statements whose select or from is null or empty leave nothing
     * behind. Values are written untrimmed, so a select of " " is stored here but read back as
     * null, which drops that statement on the next read.
     */
    public void setSQLStatements(Collection<SQLStatement> sqlStatements) {
        try {
            Document document = this.xmlContainer.getDocument();

            this.xmlContainer.setDocument( document );

            // get the rootElement
            Element rootElement = document.getRootElement();

            // remove all "sqlStatement" Elements
            rootElement.removeChildren( SQL_STATEMENT_ELEMENT );

            // now add the new ones
            if (sqlStatements != null) {
                for (SQLStatement sqlStatement : sqlStatements) {

                    if (sqlStatement != null) {

                        String select = sqlStatement.getSelect();
                        String from = sqlStatement.getFrom();

                        if (select != null && select.length() > 0 && from != null && from.length() > 0) {

                            // create sqlStatement element
                            Element sqlStatementElement = new Element( SQL_STATEMENT_ELEMENT );
                            // The child elements are appended in a fixed order: select, from,
                            // where, groupBy, orderBy. Each optional element is written only when
                            // its value is non-empty.
                            rootElement.addContent( sqlStatementElement );

                            // add select element
                            Element selectElement = new Element( SELECT_ELEMENT );
                            selectElement.addContent( select );
                            sqlStatementElement.addContent( selectElement );

                            // add from element
                            Element fromElement = new Element( FROM_ELEMENT );
                            fromElement.addContent( from );
                            sqlStatementElement.addContent( fromElement );

                            // now check additional elements
                            String where = sqlStatement.getWhere();
                            if (where != null && where.length() > 0) {
                                Element whereElement = new Element( WHERE_ELEMENT );
                                whereElement.addContent( where );
                                sqlStatementElement.addContent( whereElement );
                            }

                            String groupBy = sqlStatement.getGroupBy();
                            if (groupBy != null && groupBy.length() > 0) {
                                Element groupByElement = new Element( GROUP_BY_ELEMENT );
                                groupByElement.addContent( groupBy );
                                sqlStatementElement.addContent( groupByElement );
                            }

                            String orderBy = sqlStatement.getOrderBy();
                            if (orderBy != null && orderBy.length() > 0) {
                                Element orderByElement = new Element( ORDER_BY_ELEMENT );
                                orderByElement.addContent( orderBy );
                                sqlStatementElement.addContent( orderByElement );
                            }
                        }
                    }
                }
            }

        }
        catch (RuntimeException | JDOMException e) {
            e.printStackTrace();
        }
    }


    // Helper ==============================================================

    private String trim(String s) {
        String result = null;

        if (s != null) {
            s = s.trim();

            if (s.length() > 0) {
                result = s;
            }
        }

        return result;
    }

}
