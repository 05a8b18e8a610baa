package cn.brirovia.alarmalert.db;

/**
 * Plain holder for one alarm, kept in SaveUtil.beanlist. No member of it is used in these sources.
 */
public class AlarmBean {
}
