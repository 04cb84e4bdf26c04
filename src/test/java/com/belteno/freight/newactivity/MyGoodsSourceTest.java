package com.belteno.freight.newactivity;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static server.StandInServer.row;

/** MyGoodsSourceActivity as the home tab's "more" opens it: the goods list and its name search. */
public class MyGoodsSourceTest extends AppTest {
    @Test
    public void goodsAreListedAndSearchedByName() {
        server.addDriver("13900000091", "abc12345", "沈师傅");
        server.addGoods(row("goodsName", "水泥"));
        server.addGoods(row("goodsName", "煤炭"));
        MainActivity main = logIn("13900000091", "abc12345");
        MyGoodsSourceActivity goods = MineTab.open(main, R.id.tv_more, MyGoodsSourceActivity.class);
        idle(1000);
        assertEquals(2, goods.dataList.size());
        goods.searchEditext.getEtSearch().setText("煤炭");
        goods.findViewById(R.id.iv_commonEdit_search).performClick();
        idle(1000);
        assertEquals(1, goods.dataList.size());
        assertEquals("煤炭", goods.dataList.get(0).getAllString("goodsName"));
    }
}
