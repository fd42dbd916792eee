package com.welderex.ciku.extension
