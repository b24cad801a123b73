/*
 * Turns an order's integer state flags into a status label written into a TextView and a list of
 * action buttons taken from OrderEnumer.memberBtnArr, for three kinds of order: purchase, needs
 * and after-sales. Each kind has two overloads, and the second also takes an address TextView that
 * some branches hide or show. Every method starts with a fresh list and empty texts, then walks an
 * if/else chain that checks the closed flag first, then the cancel flag, then the status codes. At
 * the end it writes either the short or the detailed text. The methods share no state and can be
 * called in any order.
 */
package garneren.com.GongJiang.order.lib;

import static garneren.com.GongJiang.order.lib.OrderEnumer.memberBtnArr;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.order.bean.OperationButtonBean;

/**
 * 根据订单信息，给与订单展示文字（简短文字或详细文字）
 * 以及操作按钮展示的信息
 */

public class OrderLogic {


    /***
     *
     * @param closed 关闭状态，1 为已关闭
     * @param cancelled 取消状态，0 为未取消
     * @param payStatus 支付状态
     * @param orderStatus 订单状态
     * @param refundFlag 售后状态，0 时可申请售后
     * @param reviewState 评论状态
     * @param reserved 未使用
     * @param textView 显示状态文字的控件
     * @param stateIndex 为 1 时显示简短文字，否则显示详细文字
     * @param userType 用户类型
     * @return 操作按钮列表
     */
    public List<OperationButtonBean.ButtonBean> Purchaselogic(int closed, int cancelled
            , int payStatus, int orderStatus, int refundFlag, int reviewState, int reserved
            , TextView textView, int stateIndex, int userType) {

        //初始状态
        List<OperationButtonBean.ButtonBean> btnArr = new ArrayList<>();
        // Both texts start empty, so a status code that matches no branch (for example payStatus 2
        // on an open order) still reaches setText with an empty label and returns an empty list.
        String SimpleStatus = "";
        String DetailStatus = "";


        //closed eq 1 already closed
        if (closed == 1) {
            SimpleStatus = "订单已关闭";
            DetailStatus = SimpleStatus;
            // On a closed order, the button at index 3 is offered only when both userType and
            // refundFlag are 0; any other combination returns an empty list.
            if (userType == 0&&refundFlag == 0) {
                btnArr.add(memberBtnArr[3]);
            }
        }
        //cancel eq 0 not cancelled
        else if (cancelled == 0) {

            // Only payStatus 0 and 1 are handled here; any other value keeps the empty texts and
            // adds no button.
            if (payStatus == 0) {
                SimpleStatus = "待支付";
                DetailStatus = "订单待支付";
                // Insertion order is kept in the returned list, so an unpaid order yields the
                // entries at index 1 then index 0, in that order.
                btnArr.add(memberBtnArr[1]);
                btnArr.add(memberBtnArr[0]);
            } else if (payStatus == 1) {

                //商家待确认
                if (orderStatus == 0) {
                    SimpleStatus = "商家待确认";
                    DetailStatus = SimpleStatus;
                    btnArr.add(memberBtnArr[1]);
                } else if (orderStatus == 1) {
                    SimpleStatus = "已接单";
                    DetailStatus = "商家已接单";
                    btnArr.add(memberBtnArr[1]);
                } else if (orderStatus == 2) {
                    SimpleStatus = "已上工";
                    DetailStatus = "商家已上工";
                } else if (orderStatus == 3) {

                    //申请售后
                    if (refundFlag == 0) {
                        // A completed order can collect up to two buttons, after-sales first and
                        // then the review entry. With refundFlag 0 and reviewState 0 the list is
                        // [8, 4]. With refundFlag 1 and reviewState 2 it is empty.
                        btnArr.add(memberBtnArr[8]);
                    }
                    //评论按钮
                    if (reviewState == 0)
                        btnArr.add(memberBtnArr[4]);
                    else if (reviewState == 1) {
                        btnArr.add(memberBtnArr[5]);
                    }

                    SimpleStatus = "已完成";
                    DetailStatus = "订单已完成";
                } else if (orderStatus == 4) {

                    btnArr.add(memberBtnArr[3]);
                    SimpleStatus = "订单被拒";
                    DetailStatus = "订单被拒绝";
                }
            }
        } else {
            // Any non-zero cancelled value lands here, not only 1, and the order gets the same
            // index-3 button as a closed order, with no userType check.
            SimpleStatus = "订单取消";
            DetailStatus = "订单已取消";
            btnArr.add(memberBtnArr[3]);
        }

        // A stateIndex of 1 picks the short text and every other value, including 0 or negatives,
        // picks the detailed one. For example, a completed order shows "已完成" with 1 and "订单已完成"
        // with 2.
        if (stateIndex == 1) {
            //SimpleStatus
            textView.setText(SimpleStatus);
        } else {
            textView.setText(DetailStatus);
        }
        return btnArr;
    }

    /**
     * Same state table and buttons as the overload above, plus control of the address view.
     * Branches that never call setVisibility (accepted and started orders) leave the view as it
     * already was, so a caller that reuses the view must set it visible itself.
     */
    public List<OperationButtonBean.ButtonBean> Purchaselogic(int closed
            , int cancelled
            , int payStatus, int orderStatus
            , int refundFlag, int reviewState, int reserved
            , TextView tv_orderLabel
            , int stateIndex
            , int userType
            , TextView tv_orderAddress
    ) {
        //初始状态
        List<OperationButtonBean.ButtonBean> btnArr = new ArrayList<>();
        String SimpleStatus = "";
        String DetailStatus = "";


        //closed eq 1 already closed
        if (closed == 1) {
            SimpleStatus = "订单已关闭";
            DetailStatus = SimpleStatus;
            // The nested check gives the same result as the combined userType and refundFlag test
            // in the first overload.
            if (userType == 0) {
                if (refundFlag == 0)
                    btnArr.add(OrderEnumer.memberBtnArr[3]);
            }
            // A closed order hides the address regardless of userType, even when no button is
            // added.
            tv_orderAddress.setVisibility(View.GONE);
        }
        //cancel eq 0 not cancelled
        else if (cancelled == 0) {

            if (payStatus == 0) {
                SimpleStatus = "待支付";
                DetailStatus = "订单待支付";
                btnArr.add(memberBtnArr[1]);
                btnArr.add(memberBtnArr[0]);
                tv_orderAddress.setVisibility(View.GONE);

            } else if (payStatus == 1) {

                //商家待确认
                if (orderStatus == 0) {
                    SimpleStatus = "商家待确认";
                    DetailStatus = SimpleStatus;
                    btnArr.add(memberBtnArr[1]);
                    tv_orderAddress.setVisibility(View.GONE);

                } else if (orderStatus == 1) {
                    // Accepted and started orders are the only open, paid states that leave the
                    // address view untouched here.
                    SimpleStatus = "已接单";
                    DetailStatus = "商家已接单";
                    btnArr.add(memberBtnArr[1]);
                } else if (orderStatus == 2) {
                    SimpleStatus = "已上工";
                    DetailStatus = "商家已上工";
                } else if (orderStatus == 3) {
                    tv_orderAddress.setVisibility(View.GONE);

                    //申请售后
                    if (refundFlag == 0) {
                        btnArr.add(memberBtnArr[8]);
                    }
                    //评论按钮
                    if (reviewState == 0)
                        btnArr.add(memberBtnArr[4]);
                    else if (reviewState == 1) {
                        btnArr.add(memberBtnArr[5]);
                    }

                    SimpleStatus = "已完成";
                    DetailStatus = "订单已完成";
                } else if (orderStatus == 4) {
                    tv_orderAddress.setVisibility(View.GONE);

                    btnArr.add(memberBtnArr[3]);
                    SimpleStatus = "订单被拒";
                    DetailStatus = "订单被拒绝";
                }
            }
        } else {

            tv_orderAddress.setVisibility(View.GONE);

            SimpleStatus = "订单取消";
            DetailStatus = "订单已取消";
            btnArr.add(memberBtnArr[3]);
        }

        if (stateIndex == 1) {
            //SimpleStatus
            tv_orderLabel.setText(SimpleStatus);
        } else {
            tv_orderLabel.setText(DetailStatus);
        }
        return btnArr;
    }

    /***
     * 需求订单的状态文字和操作按钮
     * @param closedFlag
     * @param cancelFlag
     * @param engineerApplyStatusString
     * @param completedFlag
     * @param memberReviewState
     * @param tv_orderLabel
     * @param needsMod 为 1 时显示简短文字，否则显示详细文字
     */
    public List<OperationButtonBean.ButtonBean> NeedsLogic(
            int closedFlag
            , int cancelFlag
            , int engineerApplyStatusString
            , int completedFlag
            , int memberReviewState
            , TextView tv_orderLabel
            , int needsMod
    ) {

        //初始状态
        List<OperationButtonBean.ButtonBean> btnArr = new ArrayList<>();
        // Needs orders use a separate applicant status code instead of pay and order status, and a
        // closed order always gets the index-3 button, unlike a closed purchase order.
        String SimpleStatus = "";
        String DetailStatus = "";

        //closed eq 1 already closed
        if (closedFlag == 1) {

            SimpleStatus = "订单已关闭";
            DetailStatus = SimpleStatus;
            btnArr.add(OrderEnumer.memberBtnArr[3]);
        }
        //cancel eq 0 not cancelled
        else if (cancelFlag == 0) {
            // Only codes 0, 1 and 2 are handled; for example, 3 on an open, uncancelled order
            // keeps empty texts and an empty list.
            if (engineerApplyStatusString == 0) {
                SimpleStatus = "等待工匠接单";
                DetailStatus = "等待工匠接单";
                btnArr.add(OrderEnumer.memberBtnArr[1]);

            }
            else if (engineerApplyStatusString == 1) {
                SimpleStatus = "已上工";
                DetailStatus = "工匠已上工";
                btnArr.add(OrderEnumer.memberBtnArr[1]);

            }
            else if (engineerApplyStatusString == 2) {

                // completedFlag 0 enables after-sales, mirroring refundFlag 0 in the purchase
                // logic. The after-sales entry is added before the review entry, so the list order
                // matches completed purchase orders.
                if(completedFlag == 0) {//0申请售后
                    btnArr.add(OrderEnumer.memberBtnArr[8]);
                }

                SimpleStatus = "已完成";
                DetailStatus = "订单已完成";

                if (memberReviewState == 0) {
                    btnArr.add(OrderEnumer.memberBtnArr[4]);//参与评论
                } else if (memberReviewState == 1) {
                    btnArr.add(OrderEnumer.memberBtnArr[5]);//已评论
                }

            }




        } else {
            SimpleStatus = "订单取消";
            DetailStatus = "订单已取消";
            btnArr.add(OrderEnumer.memberBtnArr[3]);

        }

        // needsMod plays the same role as stateIndex in the purchase methods: exactly 1 selects
        // the short text.
        if (needsMod == 1) {
            tv_orderLabel.setText(SimpleStatus);
        } else {
            tv_orderLabel.setText(DetailStatus);
        }
        return btnArr;
    }

    /**
     * Adds address handling to the needs logic. Note that the waiting text here is "等待工匠上门" rather
     * than the "等待工匠接单" used by the overload without the address view.
     */
    public List<OperationButtonBean.ButtonBean> NeedsLogic(
            int closedFlag
            , int cancelFlag
            , int engineerApplyStatusString
            , int completedFlag
            , int memberReviewState
            , TextView tv_orderLabel
            , int needsMod
            , TextView tv_orderAddress
    ) {

        //初始状态
        List<OperationButtonBean.ButtonBean> btnArr = new ArrayList<>();
        String SimpleStatus = "";
        String DetailStatus = "";

        //closed eq 1 already closed
        if (closedFlag == 1) {

            // A closed needs order does not change the address view's visibility in this overload.
            SimpleStatus = "订单已关闭";
            DetailStatus = SimpleStatus;
            btnArr.add(OrderEnumer.memberBtnArr[3]);
        }
        //cancel eq 0 not cancelled
        else if (cancelFlag == 0) {
            if (engineerApplyStatusString == 0) {
                SimpleStatus = "等待工匠上门";
                DetailStatus = "等待工匠上门";
                btnArr.add(OrderEnumer.memberBtnArr[1]);
                // The waiting state is the only branch in this class that makes the address
                // visible, so a view hidden by an earlier call with another state becomes visible
                // again here.
                tv_orderAddress.setVisibility(View.VISIBLE);

            }
            else if (engineerApplyStatusString == 1) {
                // The in-progress state leaves the address view as it was, like the accepted and
                // started purchase states.
                SimpleStatus = "已上工";
                DetailStatus = "工匠已上工";
                btnArr.add(OrderEnumer.memberBtnArr[1]);

            }
            else if (engineerApplyStatusString == 2) {
                // Finished and cancelled needs orders hide the address.
                tv_orderAddress.setVisibility(View.GONE);

                if(completedFlag == 0) {//0申请售后
                    btnArr.add(OrderEnumer.memberBtnArr[8]);
                }

                SimpleStatus = "已完成";
                DetailStatus = "订单已完成";

                if (memberReviewState == 0) {
                    btnArr.add(OrderEnumer.memberBtnArr[4]);//参与评论
                } else if (memberReviewState == 1) {
                    btnArr.add(OrderEnumer.memberBtnArr[5]);//已评论
                }

            }




        } else {
            tv_orderAddress.setVisibility(View.GONE);

            SimpleStatus = "订单取消";
            DetailStatus = "订单已取消";
            btnArr.add(OrderEnumer.memberBtnArr[3]);

        }

        if (needsMod == 1) {
            tv_orderLabel.setText(SimpleStatus);
        } else {
            tv_orderLabel.setText(DetailStatus);
        }
        return btnArr;
    }

    /**
     * After-sales orders are driven only by the closed flag and a refund status from 0 to 4; each
     * handled status adds exactly one button.
     */
    public List<OperationButtonBean.ButtonBean> AfterLogic(
            int closedFlag
            , int refundStatus
            , TextView tv_orderLabel
            , int needsMod
    ) {



        //初始状态
        List<OperationButtonBean.ButtonBean> btnArr = new ArrayList<>();
        String SimpleStatus = "";
        String DetailStatus = "";
        //closed eq 1 already closed
        if (closedFlag == 1) {
            SimpleStatus = "订单已关闭";
            DetailStatus = SimpleStatus;
        } else {

            // The switch runs only when closedFlag is not 1, so a closed order keeps "订单已关闭"
            // and no button is added.
            switch (refundStatus) {
                // Every case ends with break. Removing one would let the next case overwrite both
                // texts and add a second button.
                case 0: {
                    SimpleStatus = "申请中";
                    DetailStatus = "售后申请中";
                    btnArr.add(memberBtnArr[9]);

                    break;
                }
                case 1: {
                    SimpleStatus = "处理中";
                    DetailStatus = "售后处理中";
                    btnArr.add(memberBtnArr[10]);

                    break;
                }
                // Statuses 2, 3 and 4 share the same index-11 button and differ only in their
                // texts.
                case 2: {
                    SimpleStatus = "已完成";
                    DetailStatus = "售后已完成";
                    btnArr.add(memberBtnArr[11]);
                    break;
                }
                case 3: {
                    SimpleStatus = "售后被拒";
                    DetailStatus = "售后被拒绝";
                    btnArr.add(memberBtnArr[11]);
                    break;
                }
                case 4: {
                    SimpleStatus = "已取消";
                    DetailStatus = "售后已取消";
                    btnArr.add(memberBtnArr[11]);
                    break;
                }
            }
        }


        if (needsMod == 1) {
            tv_orderLabel.setText(SimpleStatus);
        } else {
            tv_orderLabel.setText(DetailStatus);
        }
        return  btnArr;
    }

    /**
     * Same after-sales table as above. It hides the address only for the final statuses 2, 3 and
     * 4, while pending statuses 0 and 1 and closed orders leave the view unchanged.
     */
    public List<OperationButtonBean.ButtonBean> AfterLogic(
            int closedFlag
            , int refundStatus
            , TextView tv_orderLabel
            , int needsMod
            , TextView tv_orderAddress
    ) {



        //初始状态
        List<OperationButtonBean.ButtonBean> btnArr = new ArrayList<>();
        String SimpleStatus = "";
        String DetailStatus = "";
        //closed eq 1 already closed
        if (closedFlag == 1) {
            // Closing takes precedence over any refund status, and in this overload it does not
            // touch the address view.
            SimpleStatus = "订单已关闭";
            DetailStatus = SimpleStatus;
        } else {

        // The switch runs only when closedFlag is not 1, so a closed order keeps "订单已关闭"
        // and no button is added.
        switch (refundStatus) {
            // Statuses 0 and 1 keep the address visibility unchanged and each adds its own button,
            // index 9 or 10.
            case 0: {
                SimpleStatus = "申请中";
                DetailStatus = "售后申请中";
                btnArr.add(memberBtnArr[9]);

                break;
            }
            case 1: {
                SimpleStatus = "处理中";
                DetailStatus = "售后处理中";
                btnArr.add(memberBtnArr[10]);

                break;
            }
            case 2: {
                SimpleStatus = "已完成";
                DetailStatus = "售后已完成";
                btnArr.add(memberBtnArr[11]);
                // Hiding here happens before break, so it applies only to a completed after-sales
                // request.
                tv_orderAddress.setVisibility(View.GONE);

                break;
            }
            case 3: {
                SimpleStatus = "售后被拒";
                DetailStatus = "售后被拒绝";
                btnArr.add(memberBtnArr[11]);
                tv_orderAddress.setVisibility(View.GONE);

                break;
            }
            case 4: {
                SimpleStatus = "已取消";
                DetailStatus = "售后已取消";
                btnArr.add(memberBtnArr[11]);
                tv_orderAddress.setVisibility(View.GONE);

                break;
            }
        }
        }


        // Like the other methods, exactly 1 picks the short text; for example, refundStatus 3
        // shows "售后被拒" with 1 and "售后被拒绝" otherwise.
        if (needsMod == 1) {
            tv_orderLabel.setText(SimpleStatus);
        } else {
            tv_orderLabel.setText(DetailStatus);
        }
        return  btnArr;
    }
}
