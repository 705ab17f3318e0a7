package com.cybevia.market;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeTest extends AppTest {

    @Test
    public void homeTabShowsTheShop() throws Exception {
        Activity main = launch();
        await(() -> main.findViewById(R.id.rl_hot1).getVisibility() == android.view.View.VISIBLE);
        GridView grid = (GridView) main.findViewById(R.id.homeGridView);
        await(() -> grid.getAdapter().getCount() == 5);
        assertEquals("手机", text(main.findViewById(R.id.rl_hot1), R.id.tv_name));
    }
}
