package com.welderex.lib.ocr.widget
