/*
 * Stand-in for the shop backend that the admin app talks to: the report period named by
 * date_type ("1" year, "2" month, "3" day; "" = told by date_value, or today) and date_value ("2024",
 * "2024-7", "2024-07-05"; "" = the current one).
 */
package com.fenrivel.stubs.server;

import java.time.LocalDate;

import static com.fenrivel.stubs.server.J.error;

final class Period {
    final int type;
    final LocalDate start, end;

    private Period(int type, LocalDate start) {
        this.type = type;
        this.start = start;
        this.end = type == 1 ? start.plusYears(1).minusDays(1) : type == 2 ? start.plusMonths(1).minusDays(1) : start;
    }

    static Period parse(String dateType, String dateValue, LocalDate today) {
        int type;
        if (dateType.isEmpty()) type = dateValue.isEmpty() ? 3 : Math.min(3, dateValue.split("-").length);
        else if (dateType.equals("1") || dateType.equals("2") || dateType.equals("3")) type = Integer.parseInt(dateType);
        else throw error("000001", "日期类型错误");
        if (dateValue.isEmpty()) return of(type, today);
        String[] p = dateValue.split("-");
        if (p.length != type) throw error("000001", "日期格式错误");
        try {
            int y = Integer.parseInt(p[0].trim());
            int m = type >= 2 ? Integer.parseInt(p[1].trim()) : 1;
            int d = type == 3 ? Integer.parseInt(p[2].trim()) : 1;
            return new Period(type, LocalDate.of(y, m, d));
        } catch (RuntimeException e) {
            throw error("000001", "日期格式错误");
        }
    }

    /** A month given as "" (the current one) or "YYYY-MM". */
    static Period month(String value, LocalDate today) {
        return parse("2", value, today);
    }

    static Period of(int type, LocalDate day) {
        LocalDate start = type == 1 ? day.withDayOfYear(1) : type == 2 ? day.withDayOfMonth(1) : day;
        return new Period(type, start);
    }

    Period previous() {
        return new Period(type, type == 1 ? start.minusYears(1) : type == 2 ? start.minusMonths(1) : start.minusDays(1));
    }

    /** True when the "yyyy-MM-dd HH:mm" time stamp falls in this period. */
    boolean has(String at) {
        if (at == null || at.length() < 10) return false;
        LocalDate d = LocalDate.parse(at.substring(0, 10));
        return !d.isBefore(start) && !d.isAfter(end);
    }

    String title() {
        if (type == 1) return start.getYear() + "年";
        if (type == 2) return String.format("%d年%02d月", start.getYear(), start.getMonthValue());
        return String.format("%d年%02d月%02d日", start.getYear(), start.getMonthValue(), start.getDayOfMonth());
    }

    String compareTitle() {
        return type == 1 ? "较去年" : type == 2 ? "较上月" : "较昨日";
    }

    String dateType() {
        return String.valueOf(type);
    }

    String dateValue() {
        if (type == 1) return String.valueOf(start.getYear());
        if (type == 2) return String.format("%d-%02d", start.getYear(), start.getMonthValue());
        return start.toString();
    }
}
