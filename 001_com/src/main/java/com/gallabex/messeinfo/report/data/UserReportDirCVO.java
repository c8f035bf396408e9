package com.gallabex.messeinfo.report.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.List;

/**
 * User report directory aggregating the <code>UserReportDirVO</code> and a list of <code>UserReportCVO</code>s.
 *
 */
public class UserReportDirCVO extends AbstractCVO<Long, UserReportDirVO> {

    private static final long serialVersionUID = 1L;

    /**
     * The wrapped <code>UserReportCVO</code>s within this <code>UserReportDirVO</code> in no particular order or maybe
     * <code>null</code>.
     */
    protected List<UserReportCVO> userReportCVOs;

    /**
     * Convert a list of <code>UserReportDirVO</code>s into a list of <code>UserReportDirCVO</code>s
     *
     * @param userReportDirVOs the list to convert
     * @return the list of UserReportDirCVOs
     */
    public static List<UserReportDirCVO> convertUserReportDirVO2CVO(List<UserReportDirVO> userReportDirVOs) {
        // A null list throws NullPointerException. The wrappers' userReportCVOs stay null, not
        // empty, so readers must handle null.
        List<UserReportDirCVO> userReportDirCVOs = new ArrayList<>(userReportDirVOs.size());
        for (UserReportDirVO userReportDirVO : userReportDirVOs) {
            UserReportDirCVO userReportDirCVO = new UserReportDirCVO();
            userReportDirCVO.setUserReportDirVO(userReportDirVO);
            userReportDirCVOs.add(userReportDirCVO);
        }
        return userReportDirCVOs;
    }

    /**
     * @return the wrapped <code>UserReportDirVO</code>
     */
    public UserReportDirVO getUserReportDirVO() {
        return getVO();
    }

    /**
     * @return the wrapped <code>UserReportCVO</code>s within this <code>UserReportDirVO</code> in no particular order, maybe
     * <code>null</code>.
     */
    public List<UserReportCVO> getUserReportCVOs() {
        // Returns the stored list itself. Null and an empty list are distinct states, and callers
        // that iterate must check for null first.
        return userReportCVOs;
    }

    public void setUserReportDirVO(UserReportDirVO value) {
        setVO(value);
    }

    /**
     * Wrap a list of <code>UserReportCVO</code>s within this <code>UserReportDirVO</code> in no particular order.
     *
     * @param value The value to set. May be <code>null</code>
     */
    public void setUserReportCVOs(List<UserReportCVO> value) {
        // Keeps the caller's list reference without copying it, so later changes to that list are
        // visible through this CVO.
        userReportCVOs = value;
    }
}
