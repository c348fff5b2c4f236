package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 账单 (GetBill). Nothing reads its fields yet; the list is handed to the billing adapter.
 */
public class Billing {
}
