/*
 * Pairs an empty view interface with a presenter that records an article read by its numeric id.
 */
package com.synolix.dyspuser.ui.html;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

public class HtmlContract {
    public interface View extends BaseView{
    }
    public interface Presenter extends BasePresenter{
        void addReaded(int readedId);//增加阅读量
    }
}
