package app.util2;

import android.content.Context;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.FilterBean;
import com.alrara.mydream11.bean.MarqueeBean;
import com.alrara.mydream11.bean.MatchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeDataFactory {

    public static Random random = new Random();

    public static ArrayList<MarqueeBean> buildMarqueeItems(List<MatchBean> matches) {
        ArrayList<MarqueeBean> array = new ArrayList<>();

        try {
            for (int i = 0; i < 6; i++) {
                if (matches.size() > i) {
                    MarqueeBean marqueeBean = new MarqueeBean();
                    marqueeBean.setWinners(new ArrayList<>());
                    if (i >= 3) { //i=3,4,5
                        for (int m = 0; m < 4; m++) {
                            MarqueeBean.Winner winner = new MarqueeBean.Winner();
                            winner.setName("dafa" + i + m + "ggg" + i + m + "iiee" + i + m + "\n" + i);
                            marqueeBean.getWinners().add(winner);
                            if (i == 4 && m > 0)
                                break;
                        }
                        marqueeBean.setType(1);
                    } else {
                        MatchBean matchBean = matches.get(i);
                        marqueeBean.setLeftImg(matchBean.getTeams().getA().getUrl());
                        marqueeBean.setRightImg(matchBean.getTeams().getB().getUrl());
                        marqueeBean.setLeftName(matchBean.getTeams().getA().getShortName());
                        marqueeBean.setRightName(matchBean.getTeams().getB().getShortName());
                        marqueeBean.setTotalPrize(matchBean.getPrize());
                        for (int m = 0; m < 10; m++) {
                            MarqueeBean.Winner winner = new MarqueeBean.Winner();
                            winner.setRank(m+1);
                            winner.setName("dafa" + i + m + "ggg" + i + m + "iiee" + i + m);
                            winner.setPrize(100 - m * 5);
                            marqueeBean.getWinners().add(winner);
                        }
                    }
                    array.add(marqueeBean);
                }
            }

        } catch (Exception e) {
            return array;
        }
        return array;
    }

    public static ArrayList<FilterBean> buildPrizePoolFilters() {
        ArrayList<FilterBean> array = new ArrayList<>();
        FilterBean fb = new FilterBean("₹1 - ₹10,000", false);
        fb.setMin(1);
        fb.setMax(10000);
        fb.setType((byte) 2);
        array.add(fb);
        fb = new FilterBean("₹10,000 - ₹1 Lakh", false);
        fb.setMin(10000);
        fb.setMax(100000);
        fb.setType((byte) 2);
        array.add(fb);
        fb = new FilterBean("₹1 Lakh - ₹10 Lakh", false);
        fb.setMin(100000);
        fb.setMax(1000000);
        fb.setType((byte) 2);
        array.add(fb);
        fb = new FilterBean("₹10 Lakh - ₹25 Lakh", false);
        fb.setMin(1000000);
        fb.setMax(2500000);
        fb.setType((byte) 2);
        array.add(fb);
        fb = new FilterBean("₹25 Lakh & above", false);
        fb.setMin(2500000);
        fb.setMax(-1);
        fb.setType((byte) 2);
        array.add(fb);

        return array;
    }

    public static ArrayList<FilterBean> buildWinnerCountFilters() {
        ArrayList<FilterBean> array = new ArrayList<>();
        FilterBean fb = new FilterBean("2", false);
        fb.setMax(2);
        fb.setType((byte) 1);
        array.add(fb);
        fb = new FilterBean("3 - 10", false);
        fb.setMin(3);
        fb.setMax(10);
        fb.setType((byte) 1);
        array.add(fb);
        fb = new FilterBean("11 - 100", false);
        fb.setMin(11);
        fb.setMax(100);
        fb.setType((byte) 1);
        array.add(fb);
        fb = new FilterBean("101 - 1,000", false);
        fb.setMin(101);
        fb.setMax(1000);
        fb.setType((byte) 1);
        array.add(fb);
        fb = new FilterBean("1,001 & above", false);
        fb.setMin(1001);
        fb.setMax(-1);
        fb.setType((byte) 1);
        array.add(fb);

        return array;
    }

    public static ArrayList<FilterBean> buildEntryFeeFilters() {
        ArrayList<FilterBean> array = new ArrayList<>();
        FilterBean fb = new FilterBean("₹1 - ₹50", false);
        fb.setMin(1);
        fb.setMax(50);
        fb.setType((byte) 0);
        array.add(fb);
        fb = new FilterBean("₹51 - ₹100", false);
        fb.setMin(51);
        fb.setMax(100);
        fb.setType((byte) 0);
        array.add(fb);
        fb = new FilterBean("₹101 - ₹1,000", false);
        fb.setMin(101);
        fb.setMax(1000);
        fb.setType((byte) 0);
        array.add(fb);
        fb = new FilterBean("₹1,001 & above", false);
        fb.setMin(101);
        fb.setMin(1001);
        fb.setMax(-1);
        fb.setType((byte) 0);
        array.add(fb);

        return array;
    }

    public static ArrayList<FilterBean> buildContestTypeFilters(Context context) {
        ArrayList<FilterBean> array = new ArrayList<>();
        FilterBean fb = new FilterBean(context.getString(R.string.filter_single_entry), false);
        fb.setContestType("Single Entry");
        fb.setType((byte) 3);
        array.add(fb);
        fb = new FilterBean(context.getString(R.string.filter_multi_entry), false);
        fb.setContestType("Multi Entry");
        fb.setType((byte) 3);
        array.add(fb);
        fb = new FilterBean(context.getString(R.string.filter_single_winner), false);
        fb.setContestType("Single Winner");
        fb.setType((byte) 3);
        array.add(fb);
        fb = new FilterBean(context.getString(R.string.filter_multi_winner), false);
        fb.setContestType("Multi Winner");
        fb.setType((byte) 3);
        array.add(fb);
        fb = new FilterBean(context.getString(R.string.filter_confirmed), false);
        fb.setContestType("Confirmed");
        fb.setType((byte) 3);
        array.add(fb);

        return array;
    }

}
