package com.welderex.ciku.adapter
