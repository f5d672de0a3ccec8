/*
 * Robolectric tests for saving, updating, querying and deleting SortBean rows, and for how
 * AppDataRepository filters and orders by tag. Rows are made through the event helper, which saves
 * at once. The ids and counts asserted assume that each test starts on an empty table.
 */
package com.elvitro.hxguan;

import com.elvitro.hxguan.bean.SortBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.data.AppDataRepository;

import static com.elvitro.hxguan.Screens.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules every job stores through: the LitePal replacement over SQLite and
 * AppDataRepository.findSortsByTag.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Saves immediately, so row ids follow the order in which the helper is called.
     */
    private static SortBean event(String name, String tag, String date, int showHome) {
        SortBean bean = new SortBean();
        bean.setName(name);
        bean.setTagName(tag);
        bean.setMaleDate(date);
        bean.setShowHome(showHome);
        bean.save();
        return bean;
    }

    @Test
    public void savesUpdatesByIdQueriesWithParametersAndDeletes() {
        SortBean category = new SortBean();
        category.setName("O'Brien \"家\"");
        category.save();
        SortBean tagged = event("生日", "默认", "2099-01-01", 1);
        // The category was saved first as id 1, so the event gets id 2.
        assertEquals(2, tagged.getId());

        tagged.setName("改名");
        tagged.saveOrUpdate("id = ?", tagged.getId() + "");
        SortBean fresh = new SortBean();
        fresh.setName("新的");
        // No row has id 99, so this inserts: three rows in all, the category, the renamed event
        // and this one.
        fresh.saveOrUpdate("id = ?", "99");
        assertEquals(3, LitePal.findAll(SortBean.class).size());
        assertEquals("改名", LitePal.find(SortBean.class, tagged.getId()).getName());

        // Untagged rows are stored with "" and found by it; a quote in a value is only a value.
        assertEquals("[O'Brien \"家\", 新的]", names(AppDataRepository.findUntaggedSorts()).toString());
        assertEquals(1, AppDataRepository.findUntaggedSortsByName("O'Brien \"家\"").size());

        LitePal.delete(SortBean.class, tagged.getId());
        fresh.delete();
        assertNull(LitePal.find(SortBean.class, tagged.getId()));
        // Only the quoted category is left once the event and the new row are deleted.
        assertEquals(1, LitePal.findAll(SortBean.class).size());
    }

    @Test
    public void findSortsByTagFiltersByPseudoTagAndPutsMemorialDaysLast() {
        event("分类", "", null, 1);
        event("建国", "默认", "1949-10-01", 1);
        event("远的", "工作", "2099-12-01", 1);
        event("近的", "默认", "2098-01-01", 0);
        event("去年", "工作", "2000-01-01", 1);

        // 首页 keeps tagged rows with showHome 1, dropping untagged 分类 and hidden 近的. Future events
        // come nearest first, then past ones most recent first: 去年 (2000) before 建国 (1949).
        assertEquals("[远的, 去年, 建国]", names(AppDataRepository.findSortsByTag("首页")).toString());
        // 全部 ignores showHome but still drops the untagged row, so it lists 近的 (2098) before 远的
        // (2099), then 去年 and 建国.
        assertEquals("[近的, 远的, 去年, 建国]", names(AppDataRepository.findSortsByTag("全部")).toString());
        // A real tag keeps only its own rows, in the same order.
        assertEquals("[远的, 去年]", names(AppDataRepository.findSortsByTag("工作")).toString());
    }
}
