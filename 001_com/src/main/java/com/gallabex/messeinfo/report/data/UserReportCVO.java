/*
 * Wraps a user report value object and can also carry its base report definition, raw template
 * bytes and directory path, each null until set. The static converter builds wrappers holding only
 * the user report VO, one per input element and in the same order.
 */
package com.gallabex.messeinfo.report.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.List;

/**
 * User defined report wrapping a <code>UserReportVO</code> with optional base report, template data and directory path.
 */
public class UserReportCVO extends AbstractCVO<Long, UserReportVO> {

    private static final long serialVersionUID = 1L;

    protected BaseReportVO baseReportVO;
    /**
     * The array is stored and returned by reference, so later changes to the array passed in or
     * handed out show up in this object.
     */
    protected byte[] templateData;
    protected String directoryPath;

    /**
     * Convert UserReportVOs into their CVO wrapper
     *
     * @param userReportVOs the list to convert
     * @return the list of UserReportCVOs
     */
    public static List<UserReportCVO> convertUserReportVO2CVO(List<UserReportVO> userReportVOs) {
        // An empty input gives an empty list, and a null input throws a NullPointerException at
        // size().
        List<UserReportCVO> userReportCVOs = new ArrayList<>(userReportVOs.size());
        for (UserReportVO userReportVO : userReportVOs) {
            UserReportCVO userReportCVO = new UserReportCVO();
            userReportCVO.setUserReportVO(userReportVO);
            userReportCVOs.add(userReportCVO);
        }
        return userReportCVOs;
    }

    public UserReportVO getUserReportVO() {
        return getVO();
    }

    public BaseReportVO getBaseReportVO() {
        return baseReportVO;
    }

    public byte[] getTemplateData() {
        return templateData;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public void setUserReportVO(UserReportVO value) {
        setVO(value);
    }

    public void setBaseReportVO(BaseReportVO value) {
        baseReportVO = value;
    }

    public void setTemplateData(byte[] templateData) {
        this.templateData = templateData;
    }

    public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
    }
}
