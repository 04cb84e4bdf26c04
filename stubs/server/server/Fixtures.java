// Stand-in backend (not the real service): state set-up used by tests and by the --demo start,
// and the small PDFs it serves.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.num;
import static server.StandInServer.row;

final class Fixtures {
    private Fixtures() {
    }

    /** A one-page PDF showing the text (non-ASCII characters shown as '?'). */
    static byte[] pdfBytes(String text) {
        String t = text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 14 Tf 40 780 Td (" + t + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offs = new ArrayList<>();
        for (int k = 0; k < objs.length; k++) {
            offs.add(b.length());
            b.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offs) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static Map<String, Object> user(StandInServer s, String mobile) {
        Map<String, Object> u = AccountApi.byMobile(s, mobile);
        if (u == null) throw new IllegalArgumentException("no user with mobile " + mobile);
        return u;
    }

    /** Demo state for README's start: a fully verified driver 13900000000 / abc12345 with goods, waybills and bills. */
    static void demo(StandInServer s) {
        String m = "13900000000";
        s.addVerifiedDriver(m, "abc12345", "王师傅", "340104199001011234", "皖A12345");
        s.setPayPassword(m, "123456");
        s.addGoods(row("goodsName", "煤炭", "orderName", "合肥-南京煤炭运输"));
        s.addGoods(row("goodsName", "水泥", "orderName", "芜湖-上海水泥运输", "loadCityName", "芜湖市", "unloadProvinceName", "上海市",
                "unloadCityName", "上海市"));
        for (int st : new int[]{-5, 0, 1, 2, 11, 3, 4}) s.addWaybill(m, st);
        s.setBalance(m, 1234.5);
        s.addBill(m, 2, 100.0, 1);
        System.out.println("[stand-in] demo driver " + m + " / abc12345 (userId " + num(user(s, m).get("userId")) + ")");
    }
}
