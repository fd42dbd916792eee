/*
 * Lays out the import choice dialog body as a ColumnScope extension, so it must be called from a
 * ColumnScope such as a Column's content. A white block holds a centered title and two full-width
 * buttons separated by thin subtextColor dividers: the first calls onTextImport and the second
 * onScanQrCodeImport. Below that block, a separate rounded button calls onDismiss. No state is
 * kept here, and each button only forwards its click to the caller's lambda.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card content of the import options dialog
@Composable
internal fun ColumnScope.ImportOptionsDialogColumnContent(
    onDismiss: () -> Unit,
    onTextImport: () -> Unit,
    onScanQrCodeImport: () -> Unit
) {
                        // The outer Column stacks the option block above the cancel button and
                        // paints no background of its own, so the gap between them shows whatever
                        // lies behind.
                        Column(modifier = Modifier.Companion.fillMaxWidth()) {
                            // The background comes before the padding, so the white fill also
                            // covers the 16dp top inset above the title.
                            Column(
                                modifier = Modifier.Companion.background(Color.White)
                                    .padding(top = 16.dp)
                            ) {
                                // The 20dp bottom padding spaces the title from the first divider.
                                Text(
                                    text = "选择导入方式",
                                    modifier = Modifier.Companion.fillMaxWidth()
                                        .padding(bottom = 20.dp),
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(color = Color.Black, fontSize = 16.sp)
                                )

                                // 分割线
                                Divider(
                                    color = subtextColor,
                                    thickness = 0.5.dp
                                )

                                // 粘贴文本
                                TextButton(
                                    onClick = onTextImport,
                                    modifier = Modifier.Companion.fillMaxWidth(),
                                    shape = RoundedCornerShape(0.dp)
                                ) {
                                    // The zero-radius shape gives both option rows square edges
                                    // that meet the dividers flush.
                                    Text("粘贴文本", color = Color.Black)
                                }

                                // 分割线
                                Divider(
                                    color = subtextColor,
                                    thickness = 0.5.dp
                                )

                                // 扫码
                                TextButton(
                                    onClick = onScanQrCodeImport,
                                    modifier = Modifier.Companion.fillMaxWidth(),
                                    shape = RoundedCornerShape(0.dp)
                                ) {
                                    Text("扫码", color = Color.Black)
                                }
                            }

                            // 取消按钮
                            TextButton(
                                onClick = onDismiss,
                                modifier = Modifier.Companion.fillMaxWidth()
                                    .padding(top = 12.dp)
                                    .background(Color.White)
                                    .height(48.dp),
                                shape = RoundedCornerShape(8.dp)
                            ) {
                                // In the cancel button's modifier, padding comes before
                                // background, so the 12dp gap above stays unpainted and only the
                                // 48dp area is white, with 8dp rounded corners.
                                Text("取消", color = Color.Black, fontSize = 15.sp)
                            }
                        }
}
