package cn.telleto.android.digitize.repo.database

/**
 * sql 表升级接口
 */
interface DataBaseUpgradeInterface
