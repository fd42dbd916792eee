package com.welderex.lib.ocr.utils
