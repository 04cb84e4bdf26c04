/*
 * Describes one position across four table lines, each line a SubItem carrying its text and
 * whether it is a title cell or an input cell. TableCellsInputView turns each bean into one cell
 * in each of its four line containers, checking isTitle before isInput, and its input cells write
 * edits back through setMessage. The lines exist from field initialisation, so the constructors
 * only fill them in.
 */
package view.tableview;

import java.io.Serializable;

/**
 * Tab列表的布局包装实体类
 * */

public class TabCellsInputBean implements Serializable {
    /**
     * Each line starts as an empty SubItem with a null message and both flags false.
     */
    public SubItem line1 = new SubItem();
    public SubItem line2 = new SubItem();
    public SubItem line3 = new SubItem();
    public SubItem line4 = new SubItem();

    /**
     * Non-static inner class, so each SubItem keeps a reference to its enclosing bean and is
     * serialized together with it.
     */
    public class SubItem implements Serializable {
        /**
         * 文本
         */
        public String message;

        /**
         * 是否是Title类型，用来设置背景
         */
        public boolean isTitle;
        /**
         * 是否是Input类型，用来显示输入框
         */
        public boolean isInput;

        public SubItem() {
        }

        public SubItem(String message) {
            this.message = message;
        }

        /**
         * Reads a null message as an empty string, covering the one-argument constructor and
         * direct writes to the public field, which can still leave it null.
         */
        public String getMessage() {
            return message == null ? "" : message;
        }

        public boolean isInput() {
            return isInput;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public void setInput(boolean input) {
            isInput = input;
        }

        /**
         * Stores null as an empty string, so messages set through here are never null.
         */
        public void setMessage(String message) {
            this.message = message == null ? "" : message;
        }

        public void setTitle(boolean title) {
            isTitle = title;
        }
    }

    /**
     * isInput标识为false，不显示为输入框
     */
    public TabCellsInputBean(String line1Message, String line2Message, String line3Message, String line4Message) {
        // The title flags also stay false, so all four lines render as plain text cells.
        this.line1.setMessage(line1Message);
        this.line2.setMessage(line2Message);
        this.line3.setMessage(line3Message);
        this.line4.setMessage(line4Message);
    }

    /**
     * Arguments come in groups of three per line, message, title flag, input flag; a line with
     * both flags set is shown as a title by TableCellsInputView.
     */
    public TabCellsInputBean(String line1Message, boolean isTitle1, boolean isInput1, String line2Message, boolean isTitle2, boolean isInput2, String line3Message, boolean isTitle3, boolean isInput3, String line4Message, boolean isTitle4, boolean isInput4) {
        this.line1.setMessage(line1Message);
        this.line1.setTitle(isTitle1);
        this.line1.setInput(isInput1);

        this.line2.setMessage(line2Message);
        this.line2.setTitle(isTitle2);
        this.line2.setInput(isInput2);

        this.line3.setMessage(line3Message);
        this.line3.setTitle(isTitle3);
        this.line3.setInput(isInput3);

        this.line4.setMessage(line4Message);
        this.line4.setTitle(isTitle4);
        this.line4.setInput(isInput4);

    }

    public SubItem getLine1() {
        return line1;
    }

    public String getLine1Message() {
        return line1.getMessage();
    }

    public SubItem getLine2() {
        return line2;
    }

    public String getLine2Message() {
        return line2.getMessage();
    }

    public SubItem getLine3() {
        return line3;
    }

    public String getLine3Message() {
        return line3.getMessage();
    }

    public SubItem getLine4() {
        return line4;
    }

    public String getLine4Message() {
        return line4.getMessage();
    }

    /**
     * Only the text changes; the title and input flags keep their values.
     */
    public void setLine1(String line1Message) {
        this.line1.setMessage(line1Message);
    }

    public void setLine2(String line2Message) {
        this.line2.setMessage(line2Message);
    }

    public void setLine3(String line3Message) {
        this.line3.setMessage(line3Message);
    }

    public void setLine4(String line4Message) {
        this.line4.setMessage(line4Message);
    }
}
