/*
 * Wraps a base report value object for transport and can carry the template's data store alongside
 * it once a caller sets it. The static converter turns a list of VOs into wrappers that hold only
 * the VO, which leaves the template data null.
 */
package com.gallabex.messeinfo.report.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.kernel.data.DataStoreVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Base report wrapping a <code>BaseReportVO</code> and optionally its template data.
 */
public class BaseReportCVO extends AbstractCVO<Long, BaseReportVO> {

    private static final long serialVersionUID = 1L;

    protected DataStoreVO templateDataStoreVO;

    /**
     * Convert BaseReportVOs into their CVO wrapper
     *
     * @param baseReportVOs the list to convert
     * @return the list of BaseReportCVOs
     */
    public static List<BaseReportCVO> convertBaseReportVO2CVO(List<BaseReportVO> baseReportVOs) {
        // Sized to match the input, and output order follows input order. An empty list yields an
        // empty result, and a null list throws a NullPointerException at size().
        List<BaseReportCVO> baseReportCVOs = new ArrayList<>(baseReportVOs.size());
        for (BaseReportVO baseReportVO : baseReportVOs) {
            BaseReportCVO userReportCVO = new BaseReportCVO();
            userReportCVO.setBaseReportVO(baseReportVO);
            baseReportCVOs.add(userReportCVO);
        }
        return baseReportCVOs;
    }

    public BaseReportVO getBaseReportVO() {
        return getVO();
    }

    public void setBaseReportVO(BaseReportVO value) {
        setVO(value);
    }

    public DataStoreVO getTemplateDataStoreVO() {
        return templateDataStoreVO;
    }

    public void setTemplateDataStoreVO(DataStoreVO templateDataStoreVO) {
        this.templateDataStoreVO = templateDataStoreVO;
    }

    public LanguageString getName() {
        return this.getVO().getName();
    }

}
